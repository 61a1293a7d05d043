package com.melnorel.cloudnetworkcafe;

import dalvik.system.DexFile;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of the APK's dex file under Robolectric, where the app's classes sit in a
 * class-path folder and DexFile's natives read nothing: the dex lists the classes of that folder,
 * as ART lists those of the APK. ARouter finds its route tables so (ClassUtils scans the dex).
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        String app = MyApp.class.getName().replace('.', '/') + ".class";
        Path file = Paths.get(MyApp.class.getClassLoader().getResource(app).toURI());
        Path root = file.getRoot().resolve(file.subpath(0, file.getNameCount() - app.split("/").length));
        try (Stream<Path> classes = Files.walk(root)) {
            return Collections.enumeration(classes.map(path -> root.relativize(path).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .collect(Collectors.toList()));
        }
    }
}

package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.content.Context;
import android.hardware.input.InputManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the input devices plugged in over OTG (mouse, keyboard, game controller) and tells its
 * listeners when one comes or goes.
 */
public class OtgDeviceManager implements InputManager.InputDeviceListener {

    private static OtgDeviceManager sInstance;

    private final List<IOtgDeviceManagerListener> mListeners = new ArrayList<>();

    private OtgDeviceManager() {
    }

    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new OtgDeviceManager();
            InputManager inputManager = (InputManager) context.getApplicationContext().getSystemService(Context.INPUT_SERVICE);
            inputManager.registerInputDeviceListener(sInstance, null);
        }
    }

    public static OtgDeviceManager getInstance() {
        return sInstance;
    }

    public void registerOtgMangerListener(IOtgDeviceManagerListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterOtgManagerListener(IOtgDeviceManagerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Whether a device with these sources (InputDevice.getSources()) has all bits of the given
     * source, such as InputDevice.SOURCE_MOUSE or SOURCE_JOYSTICK.
     */
    public boolean isMouse(int deviceSources, int sourceClass) {
        return (deviceSources & sourceClass) == sourceClass;
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        for (IOtgDeviceManagerListener listener : new ArrayList<>(mListeners)) {
            listener.onOtgDeviceAdded(deviceId);
        }
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        for (IOtgDeviceManagerListener listener : new ArrayList<>(mListeners)) {
            listener.onOtgDeviceRemoved(deviceId);
        }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
    }
}

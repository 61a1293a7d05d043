/*
 * Adds LoginInterceptor to the caller's interceptor map under key 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.evdatia.module_base.arouter.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$module_common implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Map.put overwrites any class already at key 1, so that key holds one interceptor class.
    interceptors.put(1, LoginInterceptor.class);
  }
}

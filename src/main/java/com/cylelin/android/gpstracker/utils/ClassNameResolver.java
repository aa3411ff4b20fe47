package com.cylelin.android.gpstracker.utils;

/**
 * The key a model class has in a permission request: its simple name, first letter in lower
 * case, followed by "Id" (Device.class gives "deviceId").
 */
public class ClassNameResolver {

    public static String resolve(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Id";
    }
}

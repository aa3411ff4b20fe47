package com.cylelin.android.gpstracker.di.component;

/**
 * The same session interceptor as di.data.ApplicationDataComponent, under the name NetworkModule4
 * imports; AppComponentFactory makes one instance and hands it to both.
 */
public class ApplicationDataComponent
        extends com.cylelin.android.gpstracker.di.data.ApplicationDataComponent {
}

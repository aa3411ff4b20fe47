/*
 * Display callbacks for attribute lists: four variants each take a List<Attribute>, alongside the
 * loading, error and message callbacks inherited from BaseView.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Attribute;

import java.util.List;

public interface AttributeView extends BaseView {
    void showAttributePage(List<Attribute> attributes);

    void showAttributeSummary(List<Attribute> attributeList);

    void showAttributeSearch(List<Attribute> attributeList);

    void showAttributes(List<Attribute> attributes);
}

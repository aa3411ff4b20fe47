/*
 * Helper base for screens that show a pick list inside a fragment. showModelFragment or
 * showAttributeFragment creates the fragment from a shared argument Bundle holding the title.
 * attachModelList or attachAttributeList later gives it its selection state and a listener, then
 * adds it through addFragment. Attribute lists are narrowed to the parsers whose key has a value
 * on the model, and model lists are marked with the ids of the models already selected.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;

import com.cylelin.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.ExtendedModel;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AttributeActionListener;
import com.cylelin.android.gpstracker.utils.ModelActionListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentHostActivity extends BaseFormActivity {
    /**
     * Shared by both show methods, so each call overwrites the "data" title in the same Bundle
     * instance and passes that same object on.
     */
    Bundle fragmentArgs = new Bundle();
    RecyclerViewAttributeFragment attributeFragment;
    RecyclerViewModelFragment modelFragment;
    /**
     * Default Permission that UserShowActivity passes as-is into attachModelList.
     */
    Permission  permission = new Permission();

    /**
     * Mutates the given parsers: each one whose key maps to a non-null attribute gets that value
     * and is kept, in input order. Example: attributes {k1=5} with parsers for k1 and k2 give a
     * one-item list holding the k1 parser, now set to 5.
     */
    public List<AttributeParser> filterAttributes(ExtendedModel extendedModel, List<AttributeParser> parsers) {
        List<AttributeParser> list = new ArrayList<>();
        for (AttributeParser parser:parsers) {
            Object value = extendedModel.getAttributes().get(parser.getKey());
            if(value!=null){
                parser.setValue(value);
                list.add(parser);
            }
        }
        return list;
    }

    /**
     * An empty model list gives an empty id list, so nothing starts out selected.
     */
    public List<Long> extractIds(List<? extends BaseModel> models){
        List<Long> longs = new ArrayList<>();
        for (BaseModel model:models) {
            longs.add(model.getId());
        }
        return longs;
    }

    public void attachAttributeList(RecyclerViewAttributeFragment fragment, ExtendedModel model,
                                    List<AttributeParser> attributes, AttributeActionListener listener){
        // A null fragment, as when no show method ran first, makes this a no-op.
        if(fragment!=null){
            fragment.setAttributes(filterAttributes(model,attributes));
            fragment.setListener(listener);
            addFragment(fragment);
        }
    }

    public void attachModelList(RecyclerViewModelFragment fragment, Permission permission,
                                List<? extends BaseModel> selectedModels, ModelActionListener listener){
        if(fragment!=null){
            fragment.setPermission(permission);
            fragment.setSelectedIds(extractIds(selectedModels));
            fragment.setListener(listener);
            addFragment(fragment);
        }
    }

    public void showAttributeFragment(String title){
        fragmentArgs.putString("data",title);
        attributeFragment = RecyclerViewAttributeFragment.newInstance(fragmentArgs);
    }

    public void showModelFragment(User user,String title,List<? extends BaseModel> baseModelList){
        fragmentArgs.putString("data",title);
        modelFragment = RecyclerViewModelFragment.newInstance(fragmentArgs);
        modelFragment.setItems(baseModelList);
        modelFragment.setUser(user);
    }
}

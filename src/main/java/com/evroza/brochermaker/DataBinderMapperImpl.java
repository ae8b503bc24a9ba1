/*
 * Maps layout resource ids and root-view tags to generated binding classes for two layouts.
 * layoutIds turns a layout resource id into a small internal index (1 or 2), and getDataBinder
 * switches on that index, checking the root view's tag before building the matching binding.
 * getLayoutId goes the other way, from tag to layout resource id. collectDependencies adds the
 * base adapters mapper so its layouts are also handled.
 */
package com.evroza.brochermaker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroza.brochermaker.databinding.AdapterFontBindingImpl;
import com.evroza.brochermaker.databinding.AdapterTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; a value of 0, which is what get returns for absent keys, means
     * the layout is not handled here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    /**
     * Nested so the tag map is built only on the first getLayoutId call, when the JVM initialises
     * this class.
     */
    private static class LayoutTagHolder {
        static final HashMap<String, Integer> tagToId = new HashMap(2);

        static {
            tagToId.put("layout/adapter_font_0", Integer.valueOf(R.layout.adapter_font));
            tagToId.put("layout/adapter_tab_0", Integer.valueOf(R.layout.adapter_tab));
        }
    }

    static {
        layoutIds.put(R.layout.adapter_font, 1);
        layoutIds.put(R.layout.adapter_tab, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown layouts give 0 here and fall through to return null.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, layout adapter_font with tag "layout/adapter_font_0" yields
            // AdapterFontBindingImpl, while any other tag throws.
            switch (id) {
                case 1:
                    if ("layout/adapter_font_0".equals(tag)) {
                        return new AdapterFontBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_font is invalid. Received: " + tag);
                case 2:
                    if ("layout/adapter_tab_0".equals(tag)) {
                        return new AdapterTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_tab is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Never builds a binding: it returns null for no views, an unknown layout or a tagged
        // first view, and throws only for a known layout whose first view has no tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is treated like an unknown one, giving 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagHolder.tagToId.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }
}

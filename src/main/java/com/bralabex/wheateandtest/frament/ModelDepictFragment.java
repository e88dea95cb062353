/*
 * Shows a module's part, name and description. newInstance stores the three strings as arguments,
 * and onCreateViewLazy loads its layout and then copies each string into its TextView.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;

public class ModelDepictFragment extends LazyFragment {

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Arguments survive fragment recreation, so the strings travel in the bundle; these keys must
     * match the ones read in onCreateViewLazy.
     */
    public static ModelDepictFragment newInstance(String bewrite,String module_part,String module_name){
        Bundle bundle = new Bundle();
        bundle.putString("bewrite",bewrite);
        bundle.putString("module_part",module_part);
        bundle.putString("module_name",module_name);

        ModelDepictFragment contentFragment = new ModelDepictFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {

        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.lnzt_test);

        TextView module_part = (TextView) getViewById(R.id.module_part);
        TextView module_name = (TextView) getViewById(R.id.module_name);
        TextView bewrite = (TextView) getViewById(R.id.bewrite);

        module_part.setText(getArguments().getString("module_part"));
        module_name.setText(getArguments().getString("module_name"));
        bewrite.setText(getArguments().getString("bewrite"));

    }

}

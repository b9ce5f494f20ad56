/*
 * Both OnSelectListener callbacks do nothing here, so a subclass overrides only the one it
 * handles.
 */
package com.obnovia.view.controller.dialog;

import android.view.View;

public class SimpleSelectListener implements BottomOptionDialog.OnSelectListener
{

    @Override
    public void onOptionSelect(View view, int optionID)
    {

    }

    @Override
    public void onBottomSelect(View btn)
    {

    }
}

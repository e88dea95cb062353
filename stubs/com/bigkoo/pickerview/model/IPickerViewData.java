/* Stand-in for Android-PickerView's IPickerViewData: an option item that supplies its own label;
 * OptionsPickerView shows other items with toString(). */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}

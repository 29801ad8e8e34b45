/*
 * Opens the platform date picker from any thread and passes the chosen date to the game script as
 * an engine event. The dialog is built and shown on the UI thread, and the answer leaves it
 * through ThirdPlatform.safeRunScript.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;
import android.widget.DatePicker;

public class DatePickerDialog {

    /**
     * Shows Android's date picker at the given date; month counts from 0, as the picker's does.
     * A set date reaches the script as onDatePicked.
     */
    public static void open(final Activity activity, final int year, final int month, final int day) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new android.app.DatePickerDialog(activity, new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
                        // Values go out as the picker gives them, with the month still zero-based:
                        // picking year 2025, month 0, day 2 emits 2025, 0, 2. Only a set date
                        // emits, so a dismissed dialog sends nothing.
                        ThirdPlatform.getInstance().safeRunScript(String.format(
                                "cc.director.emit('onDatePicked', %d, %d, %d);", pickedYear, pickedMonth, pickedDay));
                    }
                }, year, month, day).show();
            }
        });
    }
}

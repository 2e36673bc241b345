/*
 * Orders reminders by the calendar day of their start date. Within one day, a reminder with a
 * non-empty comment, which LoadRemindersTask fills from the unit field, comes before one without;
 * otherwise exact start times decide. compare only casts its arguments to Medicine.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.model.Medicine;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

class ReminderComparator implements Comparator{

	final DrugKitMainActivity activity;

	ReminderComparator(DrugKitMainActivity activity) {
		super();
		this.activity = activity;
	}

	public int compareReminders(Medicine reminder1, Medicine reminder2) {
		// 服药时间
		int result;
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		Date firstDate = reminder1.getStartDate();
		Date secondDate = reminder2.getStartDate();
		String firstDay = dayFormat.format(firstDate);
		String secondDay = dayFormat.format(secondDate);
		// The zero-padded yyyy-MM-dd strings have a fixed width, so comparing them as text gives
		// day order.
		result = firstDay.compareTo(secondDay);

		if (result == 0) {
			if (!(reminder1.getComment() == null || reminder1.getComment().length() <= 0) 
					&& (reminder2.getComment() == null || reminder2.getComment().length() <= 0)) {
				// On the same day, reminder1 with a comment and reminder2 without puts reminder1
				// first; if both or neither have one, the time compare decides.
				result = -1;
			} else if (!(reminder1.getComment() == null || reminder1.getComment().length() <= 0)
					|| (reminder2.getComment() == null || reminder2.getComment().length() <= 0)) {
				result = reminder1.getStartDate().compareTo(reminder2.getStartDate());
			} else {
				result = 1;
			}
		}
		return result;
	
	}

	public int compare(Object lhs, Object rhs) {
		return compareReminders((Medicine)lhs, (Medicine)rhs);
	}

}

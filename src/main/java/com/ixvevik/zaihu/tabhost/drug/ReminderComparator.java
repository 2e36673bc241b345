package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.model.Medicine;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

class ReminderComparator implements Comparator{

	final DrugKitMainActivity activity;

	ReminderComparator(DrugKitMainActivity drugkitmainactivity) {
		super();
		activity = drugkitmainactivity;
	}

	/**
	 * Days compare as "yyyy-MM-dd" strings, which sort correctly because the width is fixed.
	 * Within one day, a reminder with a unit comes before one without. If both or neither have a
	 * unit, the full timestamps decide.
	 */
	public int compareReminders(Medicine reminder1, Medicine reminder2) {
		// 服药时间
		int i;
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		Date date = reminder1.getStartDate();
		Date date1 = reminder2.getStartDate();
		String s = simpledateformat.format(date);
		String s1 = simpledateformat.format(date1);
		i = s.compareTo(s1);

		if (i == 0) {
			if (!(reminder1.getComment() == null || reminder1.getComment().length() <= 0) 
					&& (reminder2.getComment() == null || reminder2.getComment().length() <= 0)) {
				i = -1;
			} else if (!(reminder1.getComment() == null || reminder1.getComment().length() <= 0)
					|| (reminder2.getComment() == null || reminder2.getComment().length() <= 0)) {
				i = reminder1.getStartDate().compareTo(reminder2.getStartDate());
			} else {
				i = 1;
			}
		}
		return i;
	
	}

	public int compare(Object obj1, Object obj2) {
		return compareReminders((Medicine)obj1, (Medicine)obj2);
	}

}

/*
 * Runs a five-panel form that collects up to five dosing plans for one reminder, sets a repeating
 * alarm for every dose time and stores the plans on the backend. onCreate inflates the five panel
 * layouts once and shows the first. The other panels are swapped in with setContentView, and
 * initSecondPanel to initFifthPanel look up their views on first use. Tapping a frequency, cycle
 * or dose row in onClick opens a child screen, and onActivityResult writes its answer into that
 * panel's code, time, count and unit fields and labels. savePlans reads those fields for every
 * plan whose icon is visible on the first panel, calls scheduleAlarms, saves one DrugPlan object
 * per plan and writes the saved ids into the Remind object named by the launch intent.
 */
package com.ixvevik.zaihu.tabhost.drug;

import com.ixvevik.zaihu.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ixvevik.zaihu.tabhost.drugAlarm.AlarmReceiver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The lint warnings silenced here cover two things. One is messageHandler, a Handler created in a
 * field initializer that holds a reference to this activity. The other is the SimpleDateFormat
 * objects built without an explicit Locale, which format the yyyy-MM-dd pattern with the device
 * default locale.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" }) 
public class AddDrugNotifyActivity extends Activity implements View.OnClickListener
{
	/*------------------------------------------------------------------
	 * 服药计划 页面控件定义 Start
	------------------------------------------------------------------*/

	/**
	 * 服药计划的五个页面
	 */
	View firstPanelLayout, secondPanelLayout, thirdPanelLayout, fourthPanelLayout, fifthPanelLayout;
	// These flags guard initSecondPanel to initFifthPanel. Each turns true once that panel's views
	// have been found and wired, so later calls skip the lookups. The cached references stay valid
	// because each panel layout is inflated once in onCreate, and nothing else in this class
	// inflates them again. Showing a panel again therefore reuses the same View tree.
	boolean secondPanelInitialized, thirdPanelInitialized, fourthPanelInitialized, fifthPanelInitialized;

	/**
	 * 次数行
	 */
	LinearLayout firstPanelFrequencyRow, secondPanelFrequencyRow,
	thirdPanelFrequencyRow, fourthPanelFrequencyRow, fifthPanelFrequencyRow;

	/**
	 * 药品次数文字显示
	 */
	TextView firstPanelFrequencyText, secondPanelFrequencyText,
	thirdPanelFrequencyText, fourthPanelFrequencyText, fifthPanelFrequencyText;

	// These are the dosage header rows of the five panels. All of them get the same
	// dosageClickListener, so the listener learns which panel was tapped only from the View it is
	// passed.
	LinearLayout dosageHeaderRow, secondPanelDosageHeaderRow, thirdPanelDosageHeaderRow,
	fourthPanelDosageHeaderRow, fifthPanelDosageHeaderRow;

	/**
	 * 周期行
	 */
	LinearLayout firstPanelCycleRow, secondPanelCycleRow, thirdPanelCycleRow,
	fourthPanelCycleRow, fifthPanelCycleRow;

	/**
	 * 周期文字显示
	 */
	TextView firstPanelCycleText, secondPanelCycleText, thirdPanelCycleText,
	fourthPanelCycleText, fifthPanelCycleText;

	/**
	 * 开始日期行，结束日期行
	 */
	LinearLayout startDateRow, endDateRow,
	secondPanelStartDateRow, secondPanelEndDateRow,
	thirdPanelStartDateRow, thirdPanelEndDateRow,
	fourthPanelStartDateRow, fourthPanelEndDateRow,
	fifthPanelStartDateRow, fifthPanelEndDateRow;

	/**
	 * 开始日期、结束日期的文字显示
	 */
	TextView startDateText, endDateText,
	secondPanelStartDateText, secondPanelEndDateText,
	thirdPanelStartDateText, thirdPanelEndDateText,
	fourthPanelStartDateText, fourthPanelEndDateText,
	fifthPanelStartDateText, fifthPanelEndDateText;

	// Cycle hint labels, one per panel. initFirstPanel and the later init methods attach the
	// shared cycleHintClickListener to each of them.
	TextView firstPanelCycleHintText, secondPanelCycleHintText,
	thirdPanelCycleHintText, fourthPanelCycleHintText, fifthPanelCycleHintText;

	// Back arrows, one per panel. All five share backClickListener, while the close icons of
	// panels two to five each get a listener field of their own.
	ImageView firstPanelBackButton, secondPanelBackButton, thirdPanelBackButton,
	fourthPanelBackButton, fifthPanelBackButton;
	// Close icons exist only on panels two to five; the first panel has nextButton in that place.
	// Each close icon is bound to its own field, from secondCloseListener to fifthCloseListener.
	ImageView secondPanelCloseIcon, thirdPanelCloseIcon, fourthPanelCloseIcon, fifthPanelCloseIcon;
	// Title labels. The init methods set them to the edit title when actionType is "update" and
	// otherwise leave the text from the layout.
	TextView titleText, secondPanelTitleText, thirdPanelTitleText, fourthPanelTitleText, fifthPanelTitleText;
	// refreshFirstPanelIcons shows this button while frequencyStep is 1 to 4 and hides it at 5,
	// the highest step that method handles.
	ImageView nextButton;
	// Save buttons of panels two to five, all bound to saveClickListener. The first panel has no
	// save button; it offers nextButton instead.
	Button secondPanelSaveButton, thirdPanelSaveButton, fourthPanelSaveButton,
	fifthPanelSaveButton;

	/**
	 * 每次服药时间文字显示
	 */
	TextView firstPanelTimeText1, firstPanelTimeText2, firstPanelTimeText3,
	firstPanelTimeText4, firstPanelTimeText5, firstPanelTimeText6,
	firstPanelTimeText7, firstPanelTimeText8, firstPanelTimeText9,
	firstPanelTimeText10, firstPanelTimeText11, firstPanelTimeText12;

	/**
	 * 药量文字显示
	 */
	TextView firstPanelQuantityText1, firstPanelQuantityText2,
	firstPanelQuantityText3, firstPanelQuantityText4,
	firstPanelQuantityText5, firstPanelQuantityText6,
	firstPanelQuantityText7, firstPanelQuantityText8,
	firstPanelQuantityText9, firstPanelQuantityText10,
	firstPanelQuantityText11, firstPanelQuantityText12;

	/**
	 * 计划页图标
	 */
	ImageView firstPanelFrequencyIcon1, firstPanelFrequencyIcon2,
	firstPanelFrequencyIcon3, firstPanelFrequencyIcon4,
	firstPanelFrequencyIcon5;

	/**
	 * 每次服药的行
	 */
	LinearLayout firstPanelTimeRow1, firstPanelTimeRow2, firstPanelTimeRow3,
	firstPanelTimeRow4, firstPanelTimeRow5, firstPanelTimeRow6,
	firstPanelTimeRow7, firstPanelTimeRow8, firstPanelTimeRow9,
	firstPanelTimeRow10, firstPanelTimeRow11, firstPanelTimeRow12;

	// Dose times of the first panel as "HH:mm" strings; slot k belongs to time row k.
	// setDefaultTimes seeds them with "12:00", refreshFirstPanelTimes overwrites the leading slots
	// with presets, and result codes 101 to 112 replace single slots. scheduleAlarms later splits
	// them on ':' and parses both halves as integers. A value without a colon and a minute part
	// therefore fails there.
	String firstPanelTime1, firstPanelTime2, firstPanelTime3,
	firstPanelTime4, firstPanelTime5, firstPanelTime6, firstPanelTime7,
	firstPanelTime8, firstPanelTime9, firstPanelTime10, firstPanelTime11,
	firstPanelTime12;

	// Dose amounts of the first panel, kept as text and copied unchanged into drugQuantitys. They
	// are seeded with "1" and replaced by the "count" extra of result codes 101 to 112.
	String firstPanelCount1, firstPanelCount2, firstPanelCount3,
	firstPanelCount4, firstPanelCount5, firstPanelCount6, firstPanelCount7,
	firstPanelCount8, firstPanelCount9, firstPanelCount10, firstPanelCount11,
	firstPanelCount12;

	// Dose units of the first panel, seeded from defaultUnit and replaced by the "unit" extra of
	// result codes 101 to 112. savePlans stores each unit in drugUnits at the same index as its
	// time in drugTimes.
	String firstPanelUnit1, firstPanelUnit2, firstPanelUnit3,
	firstPanelUnit4, firstPanelUnit5, firstPanelUnit6, firstPanelUnit7,
	firstPanelUnit8, firstPanelUnit9, firstPanelUnit10, firstPanelUnit11,
	firstPanelUnit12;

	// Plan icons as they appear on the second panel. They get the same five icon listeners as the
	// first panel's icons. savePlans, however, decides which plans to save from the first panel's
	// icons, not from these.
	ImageView secondPanelFrequencyIcon1, secondPanelFrequencyIcon2,
	secondPanelFrequencyIcon3, secondPanelFrequencyIcon4, secondPanelFrequencyIcon5;

	// Dose rows of the second panel. A tap reaches onClick, which starts the time screen with
	// request code 201 to 212 depending on the row. savePlans includes row k only while it is
	// visible, and showSecondPanelRows makes rows 1 to n visible.
	LinearLayout secondPanelTimeRow1, secondPanelTimeRow2, secondPanelTimeRow3,
	secondPanelTimeRow4, secondPanelTimeRow5, secondPanelTimeRow6,
	secondPanelTimeRow7, secondPanelTimeRow8, secondPanelTimeRow9,
	secondPanelTimeRow10, secondPanelTimeRow11, secondPanelTimeRow12;

	// Quantity labels of the second panel. onActivityResult writes count and unit into them joined
	// by one space; for example, count "2" with the default unit is shown as "2 颗".
	TextView secondPanelQuantityText1, secondPanelQuantityText2,
	secondPanelQuantityText3, secondPanelQuantityText4, secondPanelQuantityText5,
	secondPanelQuantityText6, secondPanelQuantityText7, secondPanelQuantityText8,
	secondPanelQuantityText9, secondPanelQuantityText10, secondPanelQuantityText11,
	secondPanelQuantityText12;

	// Time labels of the second panel. refreshSecondPanelTimes rewrites all twelve from the
	// secondPanelTime fields, so hidden rows carry text as well.
	TextView secondPanelTimeText1, secondPanelTimeText2, secondPanelTimeText3,
	secondPanelTimeText4, secondPanelTimeText5, secondPanelTimeText6,
	secondPanelTimeText7, secondPanelTimeText8, secondPanelTimeText9,
	secondPanelTimeText10, secondPanelTimeText11, secondPanelTimeText12;

	// Second-panel dose times. setDefaultTimes seeds them in onCreate before any second-panel view
	// is looked up, so they already hold values while the matching TextViews are still null.
	String secondPanelTime1, secondPanelTime2, secondPanelTime3,
	secondPanelTime4, secondPanelTime5, secondPanelTime6, secondPanelTime7,
	secondPanelTime8, secondPanelTime9, secondPanelTime10, secondPanelTime11,
	secondPanelTime12;

	// Second-panel dose amounts as text, replaced by the "count" extra of result codes 201 to 212
	// and saved as plan two's drugQuantitys.
	String secondPanelCount1, secondPanelCount2, secondPanelCount3,
	secondPanelCount4, secondPanelCount5, secondPanelCount6, secondPanelCount7,
	secondPanelCount8, secondPanelCount9, secondPanelCount10, secondPanelCount11,
	secondPanelCount12;

	// Second-panel units, replaced by the "unit" extra of result codes 201 to 212 and saved as
	// plan two's drugUnits.
	String secondPanelUnit1, secondPanelUnit2, secondPanelUnit3,
	secondPanelUnit4, secondPanelUnit5, secondPanelUnit6, secondPanelUnit7,
	secondPanelUnit8, secondPanelUnit9, secondPanelUnit10, secondPanelUnit11,
	secondPanelUnit12;

	// Plan icons on the third panel. initThirdPanel resets their images on every call and gives
	// icon three an image id that no other panel uses for that slot.
	ImageView thirdPanelFrequencyIcon1, thirdPanelFrequencyIcon2,
	thirdPanelFrequencyIcon3, thirdPanelFrequencyIcon4, thirdPanelFrequencyIcon5;

	// Dose rows of the third panel. They are wired to onClick for request codes 301 to 312, and
	// showThirdPanelRows shows them as a prefix from row 1.
	LinearLayout thirdPanelTimeRow1, thirdPanelTimeRow2, thirdPanelTimeRow3,
	thirdPanelTimeRow4, thirdPanelTimeRow5, thirdPanelTimeRow6,
	thirdPanelTimeRow7, thirdPanelTimeRow8, thirdPanelTimeRow9,
	thirdPanelTimeRow10, thirdPanelTimeRow11, thirdPanelTimeRow12;

	// Time labels of the third panel. refreshThirdPanelTimes rewrites them all at once, and result
	// codes 301 to 312 change one at a time.
	TextView thirdPanelTimeText1, thirdPanelTimeText2, thirdPanelTimeText3,
	thirdPanelTimeText4, thirdPanelTimeText5, thirdPanelTimeText6,
	thirdPanelTimeText7, thirdPanelTimeText8, thirdPanelTimeText9,
	thirdPanelTimeText10, thirdPanelTimeText11, thirdPanelTimeText12;

	// Third-panel times. refreshThirdPanelTimes overwrites only as many leading slots as the
	// chosen preset has, so later slots keep whatever they held before.
	String thirdPanelTime1, thirdPanelTime2, thirdPanelTime3,
	thirdPanelTime4, thirdPanelTime5, thirdPanelTime6, thirdPanelTime7,
	thirdPanelTime8, thirdPanelTime9, thirdPanelTime10, thirdPanelTime11,
	thirdPanelTime12;

	// Third-panel amounts, read by savePlans into plan three's drugQuantitys.
	String thirdPanelCount1, thirdPanelCount2, thirdPanelCount3,
	thirdPanelCount4, thirdPanelCount5, thirdPanelCount6, thirdPanelCount7,
	thirdPanelCount8, thirdPanelCount9, thirdPanelCount10, thirdPanelCount11,
	thirdPanelCount12;

	// Third-panel units, read by savePlans into plan three's drugUnits.
	String thirdPanelUnit1, thirdPanelUnit2, thirdPanelUnit3,
	thirdPanelUnit4, thirdPanelUnit5, thirdPanelUnit6, thirdPanelUnit7,
	thirdPanelUnit8, thirdPanelUnit9, thirdPanelUnit10, thirdPanelUnit11,
	thirdPanelUnit12;

	// Quantity labels of the third panel, filled with "count unit" text by result codes 301 to
	// 312.
	TextView thirdPanelQuantityText1, thirdPanelQuantityText2,
	thirdPanelQuantityText3, thirdPanelQuantityText4, thirdPanelQuantityText5,
	thirdPanelQuantityText6, thirdPanelQuantityText7, thirdPanelQuantityText8,
	thirdPanelQuantityText9, thirdPanelQuantityText10, thirdPanelQuantityText11,
	thirdPanelQuantityText12;

	// Plan icons on the fourth panel. initFourthPanel resets all five images on each call and sets
	// icon four last, to an id of its own.
	ImageView fourthPanelFrequencyIcon1, fourthPanelFrequencyIcon2,
	fourthPanelFrequencyIcon3, fourthPanelFrequencyIcon4, fourthPanelFrequencyIcon5;

	// Dose rows of the fourth panel, wired to onClick for request codes 401 to 412.
	LinearLayout fourthPanelTimeRow1, fourthPanelTimeRow2, fourthPanelTimeRow3,
	fourthPanelTimeRow4, fourthPanelTimeRow5, fourthPanelTimeRow6,
	fourthPanelTimeRow7, fourthPanelTimeRow8, fourthPanelTimeRow9,
	fourthPanelTimeRow10, fourthPanelTimeRow11, fourthPanelTimeRow12;

	// Time labels of the fourth panel, rewritten by refreshFourthPanelTimes and by result codes
	// 401 to 412.
	TextView fourthPanelTimeText1, fourthPanelTimeText2, fourthPanelTimeText3,
	fourthPanelTimeText4, fourthPanelTimeText5, fourthPanelTimeText6,
	fourthPanelTimeText7, fourthPanelTimeText8, fourthPanelTimeText9,
	fourthPanelTimeText10, fourthPanelTimeText11, fourthPanelTimeText12;

	// Fourth-panel times. savePlans reads them into plan four's drugTimes, and scheduleAlarms then
	// turns them into alarms.
	String fourthPanelTime1, fourthPanelTime2, fourthPanelTime3,
	fourthPanelTime4, fourthPanelTime5, fourthPanelTime6, fourthPanelTime7,
	fourthPanelTime8, fourthPanelTime9, fourthPanelTime10, fourthPanelTime11,
	fourthPanelTime12;

	// Fourth-panel amounts as text, from the "count" extra of result codes 401 to 412.
	String fourthPanelCount1, fourthPanelCount2, fourthPanelCount3,
	fourthPanelCount4, fourthPanelCount5, fourthPanelCount6, fourthPanelCount7,
	fourthPanelCount8, fourthPanelCount9, fourthPanelCount10, fourthPanelCount11,
	fourthPanelCount12;

	// Fourth-panel units, from the "unit" extra of result codes 401 to 412.
	String fourthPanelUnit1, fourthPanelUnit2, fourthPanelUnit3,
	fourthPanelUnit4, fourthPanelUnit5, fourthPanelUnit6, fourthPanelUnit7,
	fourthPanelUnit8, fourthPanelUnit9, fourthPanelUnit10, fourthPanelUnit11,
	fourthPanelUnit12;

	// Quantity labels of the fourth panel, written as count and unit joined by a space.
	TextView fourthPanelQuantityText1, fourthPanelQuantityText2,
	fourthPanelQuantityText3, fourthPanelQuantityText4, fourthPanelQuantityText5,
	fourthPanelQuantityText6, fourthPanelQuantityText7, fourthPanelQuantityText8,
	fourthPanelQuantityText9, fourthPanelQuantityText10, fourthPanelQuantityText11,
	fourthPanelQuantityText12;

	// Plan icons on the fifth panel. initFifthPanel gives icon five an image id that no other
	// panel uses for that slot.
	ImageView fifthPanelFrequencyIcon1, fifthPanelFrequencyIcon2,
	fifthPanelFrequencyIcon3, fifthPanelFrequencyIcon4, fifthPanelFrequencyIcon5;

	// Dose rows of the fifth panel, wired to onClick for request codes 501 to 512.
	LinearLayout fifthPanelTimeRow1, fifthPanelTimeRow2, fifthPanelTimeRow3,
	fifthPanelTimeRow4, fifthPanelTimeRow5, fifthPanelTimeRow6,
	fifthPanelTimeRow7, fifthPanelTimeRow8, fifthPanelTimeRow9, fifthPanelTimeRow10,
	fifthPanelTimeRow11, fifthPanelTimeRow12;

	// Time labels of the fifth panel, refreshed by refreshFiftthPanelTimes and by result codes 501
	// to 512.
	TextView fifthPanelTimeText1, fifthPanelTimeText2, fifthPanelTimeText3,
	fifthPanelTimeText4, fifthPanelTimeText5, fifthPanelTimeText6,
	fifthPanelTimeText7, fifthPanelTimeText8, fifthPanelTimeText9,
	fifthPanelTimeText10, fifthPanelTimeText11, fifthPanelTimeText12;

	// Fifth-panel times, read by savePlans into plan five's drugTimes.
	String fifthPanelTime1, fifthPanelTime2, fifthPanelTime3,
	fifthPanelTime4, fifthPanelTime5, fifthPanelTime6, fifthPanelTime7, 
	fifthPanelTime8, fifthPanelTime9, fifthPanelTime10, fifthPanelTime11, 
	fifthPanelTime12;

	// Fifth-panel amounts as text, set by result codes 501 to 512.
	String fifthPanelCount1, fifthPanelCount2, fifthPanelCount3,
	fifthPanelCount4, fifthPanelCount5, fifthPanelCount6, fifthPanelCount7,
	fifthPanelCount8, fifthPanelCount9, fifthPanelCount10, fifthPanelCount11,
	fifthPanelCount12;

	// Fifth-panel units, set by result codes 501 to 512.
	String fifthPanelUnit1, fifthPanelUnit2, fifthPanelUnit3,
	fifthPanelUnit4, fifthPanelUnit5, fifthPanelUnit6, fifthPanelUnit7,
	fifthPanelUnit8, fifthPanelUnit9, fifthPanelUnit10, fifthPanelUnit11,
	fifthPanelUnit12;

	// Quantity labels of the fifth panel.
	TextView fifthPanelQuantityText1, fifthPanelQuantityText2,
	fifthPanelQuantityText3, fifthPanelQuantityText4, fifthPanelQuantityText5,
	fifthPanelQuantityText6, fifthPanelQuantityText7, fifthPanelQuantityText8,
	fifthPanelQuantityText9, fifthPanelQuantityText10, fifthPanelQuantityText11,
	fifthPanelQuantityText12;

	/*------------------------------------------------------------------
	 * 服药计划 页面控件定义 End
	------------------------------------------------------------------*/

	/*------------------------------------------------------------------
	 * 服药计划 相关变量定义Start
	------------------------------------------------------------------*/
	/**
	 * 加载框
	 */
	Dialog loadingDialog;
	int spareCounter1, spareCounter2, spareCounter3;
	String spareText;
	int spareCounter4;
	/**
	 * 已经保存了的计划的ID
	 */
	String savedPlanId1, savedPlanId2, savedPlanId3, savedPlanId4, savedPlanId5;
	// Both values are read from the launch intent in onCreate. savePlans uses remindId as the
	// objectId of the Remind it fetches. The init methods call equals on actionType, so the intent
	// has to carry a "type" extra.
	String remindId, actionType;

	// The number of plan panels in use, from 1 to 5. refreshFirstPanelIcons shows icons 1 to
	// frequencyStep, and through those icons it also decides how many plans savePlans stores.
	int frequencyStep = 1;
	// Frequency codes per panel, in the forms onActivityResult understands: "1" for a single dose,
	// "Dn" for n doses a day, and "En" for one dose every n hours. savePlans stores them as
	// drugFrequency.
	String frequencyCode1 = "1", frequencyCode2 = "1",
	frequencyCode3 = "1", frequencyCode4 = "1", 
	frequencyCode5 = "1";
	// Cycle codes per panel: "S21", "En" for every n days, "Cn" for n consecutive days, "A" for
	// daily, and anything else for a single course. The initial "1" takes the single-course branch
	// in onActivityResult and a one-day interval in scheduleAlarms.
	String cycleCode1 = "1", cycleCode2 = "1", cycleCode3 = "1",
	cycleCode4 = "1", cycleCode5 = "1";
	// Seeds all sixty unit slots in setDefaultTimes. It also appears in a quantity label until a
	// row result replaces it.
	String defaultUnit = "颗";

	// Shared with scheduleAlarms, which resets it on every loop pass. No other method in this
	// class uses it.
	Calendar calendar = Calendar.getInstance();
	// Shared yyyy-MM-dd formatter, used for todayString and by scheduleAlarms. Its parse overload
	// with a ParsePosition returns null on bad input instead of throwing. SimpleDateFormat does
	// not guard its own state across threads.
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// Computed once when the activity object is built. isDateNotPast compares against this string,
	// so "today" means the day the screen was created, even if it stays open past midnight.
	String todayString = dateFormat.format(new Date());
	/**
	 * 所有该事件保存的服药计划ID数组
	 */
	JSONArray savedPlanIds = new JSONArray();

	// Reused for the date-check messages in savePlans. After each send it is replaced, because a
	// Message handed to the queue must not be sent a second time.
	Message pendingMessage = new Message();
	// Receives what 2 when a start date is in the past, what 3 when an end date is in the past,
	// and what 4 when a plan save or the Remind fetch fails.
	Handler messageHandler = new NotifyHandler(this);

	/*------------------------------------------------------------------
	 * 服药计划 响应事件Start
	------------------------------------------------------------------*/
	/**
	 * 下一步按钮监听
	 */
	View.OnClickListener nextClickListener = new FirstPanelNextStepClickListener(this);

	/**
	 * 关闭按钮监听
	 */
	View.OnClickListener secondCloseListener = new SecondPanelNextStepClickListener(this);
	// Close-icon listener of the third panel; each of panels two to five has its own field.
	View.OnClickListener thirdCloseListener = new ThirdPanelNextStepClickListener(this);
	// Close-icon listener of the fourth panel.
	View.OnClickListener fourthCloseListener = new FourthPanelNextStepClickListener(this);
	// Close-icon listener of the fifth panel.
	View.OnClickListener fifthCloseListener = new FifthPanelNextStepClickListener(this);

	/**
	 * 后退按钮监听
	 */
	View.OnClickListener backClickListener = new ExitConfirmClickListener(this);

	/**
	 * 计划页图标监听
	 */
	View.OnClickListener firstIconClickListener = new FirstIconClickListener(this);
	// Listener for icon two, attached to that icon on all five panels by the init methods.
	View.OnClickListener secondIconClickListener = new NotifyStepClickListener(this);
	// Listener for icon three on all five panels.
	View.OnClickListener thirdIconClickListener = new StageOneClickListener(this);
	// Listener for icon four on all five panels.
	View.OnClickListener fourthIconClickListener = new StageTwoClickListener(this);
	// Listener for icon five on all five panels.
	View.OnClickListener fifthIconClickListener = new StageThreeClickListener(this);

	// Shared by the dosage header rows of all five panels.
	View.OnClickListener dosageClickListener = new NotifyActionClickListener(this);

	// Shared by the cycle hint labels of all five panels.
	View.OnClickListener cycleHintClickListener = new SendMessageClickListener(this);

	Runnable refreshRunnable = new EmptyRunnable(this);

	/**
	 * 日期行点击事件
	 */
	View.OnClickListener dateRowClickListener = new DatePickClickListener(this);

	/**
	 * 设置日期
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/**
	 * 保存按钮
	 */
	View.OnClickListener saveClickListener = new StepBackClickListener(this);

	/*########################################
	 * 定时服药相关函数Start
	########################################*/
	/**
	 * 计划闹钟，返回闹钟ID
	 * 
	 * @param cycle
	 *            周期
	 * @param time
	 *            时间
	 * @param startDate
	 *            开始日期 yyyy-MM-dd
	 * @return 闹钟ID数组
	 */
	private JSONArray scheduleAlarms(final String cycle, final JSONArray time,
			final String startDate) {
		// Collects the ids handed out in this call, in the same order as time. Index i of the
		// stored drugAlarmIds therefore belongs to index i of drugTimes.
		JSONArray newAlarmIds = new JSONArray();
		// The alarm id counter lives in private preferences, so ids keep increasing across
		// launches of the app and are not reused.
		SharedPreferences prefs = this.getSharedPreferences(
				"config", Activity.MODE_PRIVATE);
		// Reads the next unused alarm id, or 0 on first use. If it holds 7 and time has three
		// entries, this call uses ids 7, 8 and 9 and writes back 10.
		int nextAlarmId = prefs.getInt("alarmIdLastNumber", 0);
		SharedPreferences.Editor editor = prefs.edit();
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		calendar.setTimeInMillis(System.currentTimeMillis());
		// This value is both the day shift for a dose time that has already passed and the repeat
		// interval in days.
		int cycleDay = 1;
		// "A", "S21" and any code containing "C" repeat every day. A code that matches none of
		// these and has no "E", such as the initial "1", also keeps cycleDay at 1.
		if (cycle.equals("A") || cycle.equals("S21")
				|| cycle.contains("C")) {
			cycleDay = 1;
		} else {
			if (cycle.contains("E")) {
				// "E3" becomes "3" and then 3 days. Integer.valueOf throws NumberFormatException
				// if anything other than digits remains after the "E" is removed.
				String days = cycle.replace("E", "");
				cycleDay = Integer.valueOf(days);
			}
		}
		// An empty time array schedules nothing, returns an empty array and writes the counter
		// back unchanged.
		for (int i = 0; i < time.size(); i++) {
			// Entries are cast to String; savePlans fills the array from the String time fields.
			String timeString = (String) time.get(i);
			// 拆分"时:分"
			String[] tempTime = timeString.split(":");
			// 获取"时"
			int hour = Integer.parseInt(tempTime[0]);
			// 获取"分钟"
			int minute = Integer.parseInt(tempTime[1]);
			// calendar is the shared field. It is reset on every pass, to now or to a later start
			// date, so that a day shift made for one entry does not carry into the next.
			Date start = dateFormat.parse(startDate, new ParsePosition(0));
			// Uses the later of now and midnight of the start date as the base day. A future start
			// date moves the first alarm to that day. Today's date, or an unparsable one that
			// gives null and so 0, falls back to now.
			calendar.setTimeInMillis(Math.max(System.currentTimeMillis(),
					start == null ? 0 : start.getTime()));
			// Calendar is lenient by default, so the "24:00" presets roll over to 00:00 of the
			// following day instead of failing.
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// A time that has already passed is moved by cycleDay, not by one day. With now at
			// 10:00 and cycle "E3", a dose at 08:00 first rings three days later at 08:00, while a
			// dose at 18:00 rings today.
			if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
				// On a lenient calendar, setting a day-of-year past the end of the year carries
				// into the next year.
				calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + cycleDay);
			}

			// The alarmID extra tells AlarmReceiver which alarm fired. Intents that differ only in
			// extras count as equal for PendingIntent matching.
			Intent myIntent = new Intent(AddDrugNotifyActivity.this,
					AlarmReceiver.class);
			myIntent.putExtra("alarmID", nextAlarmId);

			// The request code, equal to the alarm id, is what keeps these PendingIntents apart,
			// since they all target the same receiver. cancelAlarms relies on the same value. With
			// flags 0, an existing PendingIntent that matches is returned as it is, extras
			// included.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(AddDrugNotifyActivity.this,
					nextAlarmId, myIntent, 0);
			// 设置重复提醒，间隔是cycleDay天
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000*60*60*24*cycleDay, pendingIntent);
			// Stores the int id. The caller puts this array into the plan as drugAlarmIds, and
			// cancelAlarms reads it back with getIntValue.
			newAlarmIds.add(nextAlarmId);
			// Ids within one call are consecutive, one per dose time.
			nextAlarmId += 1;
		}
		// The next free id is stored after the loop, so a later call does not hand out the ids
		// used here. commit() writes to storage before it returns.
		editor.putInt("alarmIdLastNumber", nextAlarmId);
		editor.commit();
		return newAlarmIds;
	}

	/**
	 * Cancels the alarms that scheduleAlarms set for a plan whose save failed.
	 */
	private void cancelAlarms(JSONArray alarmIds) {
		// AlarmManager.cancel matches alarms by PendingIntent equality: request code plus the
		// Intent's action, data and component, not its extras. The Intent rebuilt here without the
		// alarmID extra therefore still finds the alarm that scheduleAlarms set with the same id.
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		for (int i = 0; i < alarmIds.size(); i++) {
			// getIntValue reads back the int ids that scheduleAlarms added. Ids with no live alarm
			// match nothing and are skipped without error.
			alarmManager.cancel(PendingIntent.getBroadcast(AddDrugNotifyActivity.this,
					alarmIds.getIntValue(i), new Intent(AddDrugNotifyActivity.this, AlarmReceiver.class), 0));
		}
	}

	/**
	 * 将一个日期 + days 天
	 * 
	 * @param dateStr
	 * @param days
	 * @return
	 */
	private String addDaysToDate(String dateStr, String days) {
		// A new GregorianCalendar starts at the current moment. If dateStr cannot be parsed, the
		// exception is printed and the days are added to now instead of the given date.
		Calendar calendar = new GregorianCalendar();
		try {
			calendar.setTime(parseDate(dateStr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Adding to Calendar.DATE carries across month and year ends; for example, "21" moves the
		// date three weeks on. Integer.parseInt throws NumberFormatException when days is not a
		// whole number.
		calendar.add(Calendar.DATE, Integer.parseInt(days));
		Date date = calendar.getTime();
		// Returns the result in the same yyyy-MM-dd form that the date labels use.
		return formatDate(date);
	}

	// 格式转换 yyyy-MM-dd
	public static String formatDate(Date date) {
		// A new formatter is built on every call, so concurrent callers share no SimpleDateFormat
		// state. Being static, it needs no activity instance.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(date);
	}

	public static Date parseDate(String date) throws ParseException {// 由string类型转换为date类型
		// parse reads from the start of the text and ignores anything after a valid date. It
		// throws ParseException when the beginning does not match yyyy-MM-dd.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.parse(date);
	}
	/*########################################
	 * 定时服药相关函数End
	########################################*/

	/*------------------------------------------------------------------
	 * 初始化第一个页面控件
	------------------------------------------------------------------*/
	private void initFirstPanel() {
		// findViewById searches the current content view, so onCreate must set firstPanelLayout
		// before this runs; otherwise every lookup returns null and the first setOnClickListener
		// throws.
		firstPanelBackButton = (ImageView) findViewById(2131361893);
		firstPanelBackButton.setOnClickListener(backClickListener);
		titleText = (TextView) findViewById(2131361894);
		nextButton = (ImageView) findViewById(2131361901);
		// The next button opens further panels through nextClickListener.
		nextButton.setOnClickListener(nextClickListener);
		firstPanelFrequencyRow = (LinearLayout) findViewById(2131361902);
		// The frequency row is handled by onClick, which matches its view id and starts the
		// frequency screen with code 100.
		firstPanelFrequencyRow.setOnClickListener(this);
		firstPanelFrequencyText = (TextView) findViewById(2131361903);
		dosageHeaderRow = (LinearLayout) findViewById(2131361940);
		// The dosage header row shares dosageClickListener with the other panels' headers.
		dosageHeaderRow.setOnClickListener(dosageClickListener);
		firstPanelCycleRow = (LinearLayout) findViewById(2131361941);
		firstPanelCycleText = (TextView) findViewById(2131361942);
		// The cycle row is also routed through onClick, which starts the cycle screen with code
		// 1000.
		firstPanelCycleRow.setOnClickListener(this);
		firstPanelCycleHintText = (TextView) findViewById(2131361895);
		firstPanelCycleHintText.setOnClickListener(cycleHintClickListener);
		// The two date rows are found through generated R.id constants and both use
		// dateRowClickListener. The end row is made unclickable for fixed-length cycles in
		// onActivityResult.
		startDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepone_start_date_textview);
		endDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepone_end_date_textview);
		startDateRow.setOnClickListener(dateRowClickListener);
		endDateRow.setOnClickListener(dateRowClickListener);
		// onActivityResult reads the start label when it computes an end date for a fixed-length
		// cycle, and savePlans reads both labels as the plan's dates.
		startDateText = (TextView) findViewById(2131361944);
		endDateText = (TextView) findViewById(2131361946);

		// The twelve time labels are filled by refreshFirstPanelTimes and by result codes 101 to
		// 112.
		firstPanelTimeText1 = (TextView) findViewById(2131361905);
		firstPanelTimeText2 = (TextView) findViewById(2131361908);
		firstPanelTimeText3 = (TextView) findViewById(2131361911);
		firstPanelTimeText4 = (TextView) findViewById(2131361914);
		firstPanelTimeText5 = (TextView) findViewById(2131361917);
		firstPanelTimeText6 = (TextView) findViewById(2131361920);
		firstPanelTimeText7 = (TextView) findViewById(2131361923);
		firstPanelTimeText8 = (TextView) findViewById(2131361926);
		firstPanelTimeText9 = (TextView) findViewById(2131361929);
		firstPanelTimeText10 = (TextView) findViewById(2131361932);
		firstPanelTimeText11 = (TextView) findViewById(2131361935);
		firstPanelTimeText12 = (TextView) findViewById(2131361938);

		// The quantity labels are filled only by result codes 101 to 112, as count and unit joined
		// by a space.
		firstPanelQuantityText1 = (TextView) findViewById(2131361906);
		firstPanelQuantityText2 = (TextView) findViewById(2131361909);
		firstPanelQuantityText3 = (TextView) findViewById(2131361912);
		firstPanelQuantityText4 = (TextView) findViewById(2131361915);
		firstPanelQuantityText5 = (TextView) findViewById(2131361918);
		firstPanelQuantityText6 = (TextView) findViewById(2131361921);
		firstPanelQuantityText7 = (TextView) findViewById(2131361924);
		firstPanelQuantityText8 = (TextView) findViewById(2131361927);
		firstPanelQuantityText9 = (TextView) findViewById(2131361930);
		firstPanelQuantityText10 = (TextView) findViewById(2131361933);
		firstPanelQuantityText11 = (TextView) findViewById(2131361936);
		firstPanelQuantityText12 = (TextView) findViewById(2131361939);

		// The five plan icons. refreshFirstPanelIcons controls how many are visible, and that
		// visibility tells savePlans which plans to store.
		firstPanelFrequencyIcon1 = (ImageView) findViewById(2131361896);
		firstPanelFrequencyIcon2 = (ImageView) findViewById(2131361897);
		firstPanelFrequencyIcon3 = (ImageView) findViewById(2131361898);
		firstPanelFrequencyIcon4 = (ImageView) findViewById(2131361899);
		firstPanelFrequencyIcon5 = (ImageView) findViewById(2131361900);
		// Icon k gets the same listener here as on every other panel.
		firstPanelFrequencyIcon1.setOnClickListener(firstIconClickListener);
		firstPanelFrequencyIcon2.setOnClickListener(secondIconClickListener);
		firstPanelFrequencyIcon3.setOnClickListener(thirdIconClickListener);
		firstPanelFrequencyIcon4.setOnClickListener(fourthIconClickListener);
		firstPanelFrequencyIcon5.setOnClickListener(fifthIconClickListener);

		// The twelve dose rows. Their visibility, set by showFirstPanelRows, decides how many
		// doses plan one saves.
		firstPanelTimeRow1 = (LinearLayout) findViewById(2131361904);
		firstPanelTimeRow2 = (LinearLayout) findViewById(2131361907);
		firstPanelTimeRow3 = (LinearLayout) findViewById(2131361910);
		firstPanelTimeRow4 = (LinearLayout) findViewById(2131361913);
		firstPanelTimeRow5 = (LinearLayout) findViewById(2131361916);
		firstPanelTimeRow6 = (LinearLayout) findViewById(2131361919);
		firstPanelTimeRow7 = (LinearLayout) findViewById(2131361922);
		firstPanelTimeRow8 = (LinearLayout) findViewById(2131361925);
		firstPanelTimeRow9 = (LinearLayout) findViewById(2131361928);
		firstPanelTimeRow10 = (LinearLayout) findViewById(2131361931);
		firstPanelTimeRow11 = (LinearLayout) findViewById(2131361934);
		firstPanelTimeRow12 = (LinearLayout) findViewById(2131361937);
		// Each row goes to onClick, which tells the rows apart by view id and starts the time
		// screen with codes 101 to 112.
		firstPanelTimeRow1.setOnClickListener(this);
		firstPanelTimeRow2.setOnClickListener(this);
		firstPanelTimeRow3.setOnClickListener(this);
		firstPanelTimeRow4.setOnClickListener(this);
		firstPanelTimeRow5.setOnClickListener(this);
		firstPanelTimeRow6.setOnClickListener(this);
		firstPanelTimeRow7.setOnClickListener(this);
		firstPanelTimeRow8.setOnClickListener(this);
		firstPanelTimeRow9.setOnClickListener(this);
		firstPanelTimeRow10.setOnClickListener(this);
		firstPanelTimeRow11.setOnClickListener(this);
		firstPanelTimeRow12.setOnClickListener(this);

		// Both dates start at today, which isDateNotPast accepts, so an untouched plan passes the
		// date checks in savePlans.
		startDateText.setText(formatDate(new Date()));
		endDateText.setText(formatDate(new Date()));
		// Icon 1 gets the image id that refreshFirstPanelIcons also resets it to.
		firstPanelFrequencyIcon1.setImageResource(2130837513);
		// A null actionType would throw here, so the launch intent must carry "type".
		if (actionType.equals("update")) {
			titleText.setText("修改服药计划");
		}
	}

	/*########################################
	 * 服药时间显示  功能--start
	########################################*/
	private void showFirstPanelRows(final int position) {
		// Makes rows 1 to position visible and all later rows gone. onActivityResult passes the
		// dose count taken from the frequency code; for example, "D3" gives 3 and "E6" gives 24/6
		// = 4. Every case calls hideFirstPanelRows first, so a smaller count hides rows that a
		// larger one had shown. A position outside 1 to 12 reaches default and changes nothing.
		switch (position) 
		{
		case 1:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			break;
		case 4:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			break;
		case 5:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			break;
		case 6:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			break;
		case 7:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			firstPanelTimeRow7.setVisibility(View.VISIBLE);
			break;
		case 8:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			firstPanelTimeRow7.setVisibility(View.VISIBLE);
			firstPanelTimeRow8.setVisibility(View.VISIBLE);
			break;
		case 9:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			firstPanelTimeRow7.setVisibility(View.VISIBLE);
			firstPanelTimeRow8.setVisibility(View.VISIBLE);
			firstPanelTimeRow9.setVisibility(View.VISIBLE);
			break;
		case 10:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			firstPanelTimeRow7.setVisibility(View.VISIBLE);
			firstPanelTimeRow8.setVisibility(View.VISIBLE);
			firstPanelTimeRow9.setVisibility(View.VISIBLE);
			firstPanelTimeRow10.setVisibility(View.VISIBLE);
			break;
		case 11:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			firstPanelTimeRow7.setVisibility(View.VISIBLE);
			firstPanelTimeRow8.setVisibility(View.VISIBLE);
			firstPanelTimeRow9.setVisibility(View.VISIBLE);
			firstPanelTimeRow10.setVisibility(View.VISIBLE);
			firstPanelTimeRow11.setVisibility(View.VISIBLE);
			break;
		case 12:
			hideFirstPanelRows();
			firstPanelTimeRow1.setVisibility(View.VISIBLE);
			firstPanelTimeRow2.setVisibility(View.VISIBLE);
			firstPanelTimeRow3.setVisibility(View.VISIBLE);
			firstPanelTimeRow4.setVisibility(View.VISIBLE);
			firstPanelTimeRow5.setVisibility(View.VISIBLE);
			firstPanelTimeRow6.setVisibility(View.VISIBLE);
			firstPanelTimeRow7.setVisibility(View.VISIBLE);
			firstPanelTimeRow8.setVisibility(View.VISIBLE);
			firstPanelTimeRow9.setVisibility(View.VISIBLE);
			firstPanelTimeRow10.setVisibility(View.VISIBLE);
			firstPanelTimeRow11.setVisibility(View.VISIBLE);
			firstPanelTimeRow12.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 把已保存的计划ID加入数组
	 */
	private void collectSavedPlanIds(JSONArray ids) {
		// Appends ids in plan order, 1 to 5, and skips plans that have no saved id (null). The
		// caller passes the savedPlanIds field, which then becomes the Remind's drugPlans array.
		if (savedPlanId1 != null) {
			ids.add(savedPlanId1);
		}
		if (savedPlanId2 != null) {
			ids.add(savedPlanId2);
		}
		if (savedPlanId3 != null) {
			ids.add(savedPlanId3);
		}
		if (savedPlanId4 != null) {
			ids.add(savedPlanId4);
		}
		if (savedPlanId5 != null) {
			ids.add(savedPlanId5);
		}
	}

	/**
	 * 日期早于今天时返回null，否则返回原日期
	 */
	private String isDateNotPast(String date) {
		// Returns null when date lies before todayString; otherwise it returns date unchanged.
		// savePlans uses the null result to block a plan.
		String cycleStr = date;
		// A local formatter is built here, separate from the shared dateFormat field.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date endDate = null;
		java.util.Date startDate = null;
		long day = 0;
		try {
			endDate = format.parse(cycleStr);
			startDate = format.parse(todayString);
			// Whole-day difference: both strings parse to local midnight, so today gives 0 and
			// yesterday gives -1.
			day = (endDate.getTime() - startDate.getTime()) / (60 * 60 * 24 * 1000);
			// Only a negative difference counts as past; today and later dates pass.
			return day < 0 ? null : cycleStr;
		} catch (ParseException e) {
			// An unparsable date is printed and then returned below as if valid, so it passes the
			// check in savePlans.
			e.printStackTrace();
		}
		return cycleStr;
	}

	/**
	 * 根据已选计划数显示第一页面的图标
	 */
	final void refreshFirstPanelIcons() {
		// Puts the first panel back on screen, because panels are switched with setContentView. It
		// then resets all five icon images to the ids the first panel uses and shows icons 1 to
		// frequencyStep. For example, step 3 shows icons 1 to 3 with next still visible, and
		// savePlans then stores plans 1 to 3.
		setContentView(firstPanelLayout);
		firstPanelFrequencyIcon2.setImageResource(2130837515);
		firstPanelFrequencyIcon3.setImageResource(2130837517);
		firstPanelFrequencyIcon4.setImageResource(2130837519);
		firstPanelFrequencyIcon5.setImageResource(2130837521);
		firstPanelFrequencyIcon1.setImageResource(2130837513);
		// Values outside 1 to 5 match no branch and leave the icons and nextButton as they were.
		if (frequencyStep == 1) {
			firstPanelFrequencyIcon1.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon2.setVisibility(View.GONE);
			firstPanelFrequencyIcon3.setVisibility(View.GONE);
			firstPanelFrequencyIcon4.setVisibility(View.GONE);
			firstPanelFrequencyIcon5.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		} else if (frequencyStep == 2) {
			firstPanelFrequencyIcon1.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon2.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon3.setVisibility(View.GONE);
			firstPanelFrequencyIcon4.setVisibility(View.GONE);
			firstPanelFrequencyIcon5.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		} else if (frequencyStep == 3) {
			firstPanelFrequencyIcon1.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon2.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon3.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon4.setVisibility(View.GONE);
			firstPanelFrequencyIcon5.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		} else if (frequencyStep == 4) {
			firstPanelFrequencyIcon1.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon2.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon3.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon4.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon5.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
		} else if (frequencyStep == 5) {
			firstPanelFrequencyIcon1.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon2.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon3.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon4.setVisibility(View.VISIBLE);
			firstPanelFrequencyIcon5.setVisibility(View.VISIBLE);
			// At step 5 all five icons are showing, and next is hidden because no sixth plan panel
			// exists.
			nextButton.setVisibility(View.GONE);
		}
	}

	/*------------------------------------------------------------------
	 * 第二步骤start --- 行发生改变后，页面的显示
	------------------------------------------------------------------*/
	private void showSecondPanelRows(final int position) {
		// Shows rows 1 to position on the second panel, the same way showFirstPanelRows does for
		// the first. Row fields are null until initSecondPanel has run, so that must happen before
		// a frequency result for this panel arrives.
		switch (position) {
		case 1:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			break;
		case 4:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			break;
		case 5:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			break;
		case 6:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			break;
		case 7:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			secondPanelTimeRow7.setVisibility(View.VISIBLE);
			break;
		case 8:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			secondPanelTimeRow7.setVisibility(View.VISIBLE);
			secondPanelTimeRow8.setVisibility(View.VISIBLE);
			break;
		case 9:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			secondPanelTimeRow7.setVisibility(View.VISIBLE);
			secondPanelTimeRow8.setVisibility(View.VISIBLE);
			secondPanelTimeRow9.setVisibility(View.VISIBLE);
			break;
		case 10:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			secondPanelTimeRow7.setVisibility(View.VISIBLE);
			secondPanelTimeRow8.setVisibility(View.VISIBLE);
			secondPanelTimeRow9.setVisibility(View.VISIBLE);
			secondPanelTimeRow10.setVisibility(View.VISIBLE);
			break;
		case 11:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			secondPanelTimeRow7.setVisibility(View.VISIBLE);
			secondPanelTimeRow8.setVisibility(View.VISIBLE);
			secondPanelTimeRow9.setVisibility(View.VISIBLE);
			secondPanelTimeRow10.setVisibility(View.VISIBLE);
			secondPanelTimeRow11.setVisibility(View.VISIBLE);
			break;
		case 12:
			hideSecondPanelRows();
			secondPanelTimeRow1.setVisibility(View.VISIBLE);
			secondPanelTimeRow2.setVisibility(View.VISIBLE);
			secondPanelTimeRow3.setVisibility(View.VISIBLE);
			secondPanelTimeRow4.setVisibility(View.VISIBLE);
			secondPanelTimeRow5.setVisibility(View.VISIBLE);
			secondPanelTimeRow6.setVisibility(View.VISIBLE);
			secondPanelTimeRow7.setVisibility(View.VISIBLE);
			secondPanelTimeRow8.setVisibility(View.VISIBLE);
			secondPanelTimeRow9.setVisibility(View.VISIBLE);
			secondPanelTimeRow10.setVisibility(View.VISIBLE);
			secondPanelTimeRow11.setVisibility(View.VISIBLE);
			secondPanelTimeRow12.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/*###############################
	 * Method: 初始化第二步骤
	 * 控件只在第一次进入时查找并设置监听
	###############################*/
	final void initSecondPanel() {
		// findViewById searches the current content view, so secondPanelLayout must be set with
		// setContentView before the first call. The lookups and listener wiring then run once, and
		// the flag skips them later.
		if (!secondPanelInitialized) {
			secondPanelBackButton = (ImageView) findViewById(2131361947);
			secondPanelBackButton.setOnClickListener(backClickListener);
			secondPanelTitleText = (TextView) findViewById(2131361948);
			secondPanelCloseIcon = (ImageView) findViewById(2131361955);
			secondPanelCloseIcon.setOnClickListener(secondCloseListener);
			// The save button is found through a generated R.id and uses the shared
			// saveClickListener.
			secondPanelSaveButton = (Button) findViewById(R.id.layout_frequency_stepthree_back_imageview);
			secondPanelSaveButton.setOnClickListener(saveClickListener);
			secondPanelDosageHeaderRow = (LinearLayout) findViewById(2131361994);
			secondPanelDosageHeaderRow.setOnClickListener(dosageClickListener);
			// The frequency row sends onClick to request code 200, and the cycle row below sends
			// it to 2000.
			secondPanelFrequencyRow = (LinearLayout) findViewById(2131361956);
			secondPanelFrequencyRow.setOnClickListener(this);
			secondPanelFrequencyRow = (LinearLayout) findViewById(2131361956);
			secondPanelFrequencyRow.setOnClickListener(this);
			secondPanelFrequencyText = (TextView) findViewById(2131361957);
			secondPanelCycleRow = (LinearLayout) findViewById(2131361995);
			secondPanelCycleText = (TextView) findViewById(2131361996);
			secondPanelCycleRow.setOnClickListener(this);
			secondPanelCycleHintText = (TextView) findViewById(2131361949);
			secondPanelCycleHintText.setOnClickListener(cycleHintClickListener);
			secondPanelStartDateRow = (LinearLayout) findViewById(R.id.layout_frequency_steptwo_start_date_textview);
			secondPanelEndDateRow = (LinearLayout) findViewById(R.id.layout_frequency_steptwo_end_date_textview);

			// Both date rows use dateRowClickListener, as on the first panel.
			secondPanelStartDateRow.setOnClickListener(dateRowClickListener);
			secondPanelEndDateRow.setOnClickListener(dateRowClickListener);
			secondPanelStartDateText = (TextView) findViewById(2131361998);
			secondPanelEndDateText = (TextView) findViewById(2131362000);

			secondPanelFrequencyIcon1 = (ImageView) findViewById(2131361950);
			secondPanelFrequencyIcon2 = (ImageView) findViewById(2131361951);
			secondPanelFrequencyIcon3 = (ImageView) findViewById(2131361952);
			secondPanelFrequencyIcon4 = (ImageView) findViewById(2131361953);
			secondPanelFrequencyIcon5 = (ImageView) findViewById(2131361954);

			secondPanelFrequencyIcon1.setOnClickListener(firstIconClickListener);
			secondPanelFrequencyIcon2.setOnClickListener(secondIconClickListener);
			secondPanelFrequencyIcon3.setOnClickListener(thirdIconClickListener);
			secondPanelFrequencyIcon4
			.setOnClickListener(fourthIconClickListener);
			secondPanelFrequencyIcon5.setOnClickListener(fifthIconClickListener);

			secondPanelTimeRow1 = (LinearLayout) findViewById(2131361958);
			secondPanelTimeRow2 = (LinearLayout) findViewById(2131361961);
			secondPanelTimeRow3 = (LinearLayout) findViewById(2131361964);
			secondPanelTimeRow4 = (LinearLayout) findViewById(2131361967);
			secondPanelTimeRow5 = (LinearLayout) findViewById(2131361970);
			secondPanelTimeRow6 = (LinearLayout) findViewById(2131361973);
			secondPanelTimeRow7 = (LinearLayout) findViewById(2131361976);
			secondPanelTimeRow8 = (LinearLayout) findViewById(2131361979);
			secondPanelTimeRow9 = (LinearLayout) findViewById(2131361982);
			secondPanelTimeRow10 = (LinearLayout) findViewById(2131361985);
			secondPanelTimeRow11 = (LinearLayout) findViewById(2131361988);
			secondPanelTimeRow12 = (LinearLayout) findViewById(2131361991);

			// Row taps go to onClick, which starts the time screen with request codes 201 to 212.
			secondPanelTimeRow1.setOnClickListener(this);
			secondPanelTimeRow2.setOnClickListener(this);
			secondPanelTimeRow3.setOnClickListener(this);
			secondPanelTimeRow4.setOnClickListener(this);
			secondPanelTimeRow5.setOnClickListener(this);
			secondPanelTimeRow6.setOnClickListener(this);
			secondPanelTimeRow7.setOnClickListener(this);
			secondPanelTimeRow8.setOnClickListener(this);
			secondPanelTimeRow9.setOnClickListener(this);
			secondPanelTimeRow10.setOnClickListener(this);
			secondPanelTimeRow11.setOnClickListener(this);
			secondPanelTimeRow12.setOnClickListener(this);

			secondPanelTimeText1 = (TextView) findViewById(2131361959);
			secondPanelTimeText2 = (TextView) findViewById(2131361962);
			secondPanelTimeText3 = (TextView) findViewById(2131361965);
			secondPanelTimeText4 = (TextView) findViewById(2131361968);
			secondPanelTimeText5 = (TextView) findViewById(2131361971);
			secondPanelTimeText6 = (TextView) findViewById(2131361974);
			secondPanelTimeText7 = (TextView) findViewById(2131361977);
			secondPanelTimeText8 = (TextView) findViewById(2131361980);
			secondPanelTimeText9 = (TextView) findViewById(2131361983);
			secondPanelTimeText10 = (TextView) findViewById(2131361986);
			secondPanelTimeText11 = (TextView) findViewById(2131361989);
			secondPanelTimeText12 = (TextView) findViewById(2131361992);

			secondPanelQuantityText1 = (TextView) findViewById(2131361960);
			secondPanelQuantityText2 = (TextView) findViewById(2131361963);
			secondPanelQuantityText3 = (TextView) findViewById(2131361966);
			secondPanelQuantityText4 = (TextView) findViewById(2131361969);
			secondPanelQuantityText5 = (TextView) findViewById(2131361972);
			secondPanelQuantityText6 = (TextView) findViewById(2131361975);
			secondPanelQuantityText7 = (TextView) findViewById(2131361978);
			secondPanelQuantityText8 = (TextView) findViewById(2131361981);
			secondPanelQuantityText9 = (TextView) findViewById(2131361984);
			secondPanelQuantityText10 = (TextView) findViewById(2131361987);
			secondPanelQuantityText11 = (TextView) findViewById(2131361990);
			secondPanelQuantityText12 = (TextView) findViewById(2131361993);

			// The dates are set to today only on the first call, so later calls keep the dates the
			// user chose.
			secondPanelStartDateText.setText(formatDate(new java.util.Date()));
			secondPanelEndDateText.setText(formatDate(new java.util.Date()));

			secondPanelInitialized = true;
		}

		// The title check and the icon resets below run on every call, not only the first.
		if (actionType.equals("update")) {
			secondPanelTitleText.setText("修改服药计划");
		}
		// Icons 1, 3, 4 and 5 get shared image ids. Icon 2, this panel's own slot, is set last to
		// an id that no other panel uses for it. Icon 1 here also gets a different id from the one
		// the first panel uses.
		secondPanelFrequencyIcon1.setImageResource(2130837511);
		secondPanelFrequencyIcon3.setImageResource(2130837517);
		secondPanelFrequencyIcon4.setImageResource(2130837519);
		secondPanelFrequencyIcon5.setImageResource(2130837521);
		secondPanelFrequencyIcon2.setImageResource(2130837516);
	}

	/*------------------------------------------------------------------
	 * 第三步骤start --- 行发生改变后，页面的显示
	------------------------------------------------------------------*/
	private void showThirdPanelRows(final int position) {
		// Same prefix-visibility rule for the third panel: hide all rows, then show rows 1 to
		// position. Values outside 1 to 12 change nothing.
		switch (position) {
		case 1:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			break;
		case 4:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			break;
		case 5:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			break;
		case 6:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			break;
		case 7:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			thirdPanelTimeRow7.setVisibility(View.VISIBLE);
			break;
		case 8:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			thirdPanelTimeRow7.setVisibility(View.VISIBLE);
			thirdPanelTimeRow8.setVisibility(View.VISIBLE);
			break;
		case 9:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			thirdPanelTimeRow7.setVisibility(View.VISIBLE);
			thirdPanelTimeRow8.setVisibility(View.VISIBLE);
			thirdPanelTimeRow9.setVisibility(View.VISIBLE);
			break;
		case 10:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			thirdPanelTimeRow7.setVisibility(View.VISIBLE);
			thirdPanelTimeRow8.setVisibility(View.VISIBLE);
			thirdPanelTimeRow9.setVisibility(View.VISIBLE);
			thirdPanelTimeRow10.setVisibility(View.VISIBLE);
			break;
		case 11:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			thirdPanelTimeRow7.setVisibility(View.VISIBLE);
			thirdPanelTimeRow8.setVisibility(View.VISIBLE);
			thirdPanelTimeRow9.setVisibility(View.VISIBLE);
			thirdPanelTimeRow10.setVisibility(View.VISIBLE);
			thirdPanelTimeRow11.setVisibility(View.VISIBLE);
			break;
		case 12:
			hideThirdPanelRows();
			thirdPanelTimeRow1.setVisibility(View.VISIBLE);
			thirdPanelTimeRow2.setVisibility(View.VISIBLE);
			thirdPanelTimeRow3.setVisibility(View.VISIBLE);
			thirdPanelTimeRow4.setVisibility(View.VISIBLE);
			thirdPanelTimeRow5.setVisibility(View.VISIBLE);
			thirdPanelTimeRow6.setVisibility(View.VISIBLE);
			thirdPanelTimeRow7.setVisibility(View.VISIBLE);
			thirdPanelTimeRow8.setVisibility(View.VISIBLE);
			thirdPanelTimeRow9.setVisibility(View.VISIBLE);
			thirdPanelTimeRow10.setVisibility(View.VISIBLE);
			thirdPanelTimeRow11.setVisibility(View.VISIBLE);
			thirdPanelTimeRow12.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// Third-panel counterpart of initSecondPanel. thirdPanelLayout must be the content view on the
	// first call, because the lookups search the current view tree.
	final void initThirdPanel() {
		if (!thirdPanelInitialized) {
			thirdPanelBackButton = (ImageView) findViewById(2131362002);
			thirdPanelBackButton.setOnClickListener(backClickListener);
			thirdPanelTitleText = (TextView) findViewById(2131362003);
			thirdPanelCloseIcon = (ImageView) findViewById(2131362010);
			// The third panel's close icon gets its own listener, thirdCloseListener.
			thirdPanelCloseIcon.setOnClickListener(thirdCloseListener);
			thirdPanelSaveButton = (Button) findViewById(R.id.layout_frequency_stepthree_back_imageview2);
			thirdPanelSaveButton.setOnClickListener(saveClickListener);
			thirdPanelDosageHeaderRow = (LinearLayout) findViewById(2131362049);
			thirdPanelDosageHeaderRow.setOnClickListener(dosageClickListener);
			// The frequency row maps to request code 300 in onClick, and the cycle row below maps
			// to 3000.
			thirdPanelFrequencyRow = (LinearLayout) findViewById(2131362011);
			thirdPanelFrequencyRow.setOnClickListener(this);
			thirdPanelFrequencyText = (TextView) findViewById(2131362012);
			thirdPanelCycleRow = (LinearLayout) findViewById(2131362050);
			thirdPanelCycleText = (TextView) findViewById(2131362051);
			thirdPanelCycleRow.setOnClickListener(this);
			thirdPanelCycleHintText = (TextView) findViewById(2131362004);
			thirdPanelCycleHintText.setOnClickListener(cycleHintClickListener);
			thirdPanelStartDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepthree_start_date_textview);
			thirdPanelEndDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepthree_end_date_textview);

			thirdPanelStartDateRow.setOnClickListener(dateRowClickListener);
			thirdPanelEndDateRow.setOnClickListener(dateRowClickListener);
			thirdPanelStartDateText = (TextView) findViewById(2131362053);
			thirdPanelEndDateText = (TextView) findViewById(2131362055);

			thirdPanelFrequencyIcon1 = (ImageView) findViewById(2131362005);
			thirdPanelFrequencyIcon2 = (ImageView) findViewById(2131362006);
			thirdPanelFrequencyIcon3 = (ImageView) findViewById(2131362007);
			thirdPanelFrequencyIcon4 = (ImageView) findViewById(2131362008);
			thirdPanelFrequencyIcon5 = (ImageView) findViewById(2131362009);

			thirdPanelFrequencyIcon1.setOnClickListener(firstIconClickListener);
			thirdPanelFrequencyIcon2.setOnClickListener(secondIconClickListener);
			thirdPanelFrequencyIcon3.setOnClickListener(thirdIconClickListener);
			thirdPanelFrequencyIcon4.setOnClickListener(fourthIconClickListener);
			thirdPanelFrequencyIcon5.setOnClickListener(fifthIconClickListener);

			thirdPanelTimeRow1 = (LinearLayout) findViewById(2131362013);
			thirdPanelTimeRow2 = (LinearLayout) findViewById(2131362016);
			thirdPanelTimeRow3 = (LinearLayout) findViewById(2131362019);
			thirdPanelTimeRow4 = (LinearLayout) findViewById(2131362022);
			thirdPanelTimeRow5 = (LinearLayout) findViewById(2131362025);
			thirdPanelTimeRow6 = (LinearLayout) findViewById(2131362028);
			thirdPanelTimeRow7 = (LinearLayout) findViewById(2131362031);
			thirdPanelTimeRow8 = (LinearLayout) findViewById(2131362034);
			thirdPanelTimeRow9 = (LinearLayout) findViewById(2131362037);
			thirdPanelTimeRow10 = (LinearLayout) findViewById(2131362040);
			thirdPanelTimeRow11 = (LinearLayout) findViewById(2131362043);
			thirdPanelTimeRow12 = (LinearLayout) findViewById(2131362046);

			// Row taps map to request codes 301 to 312 in onClick.
			thirdPanelTimeRow1.setOnClickListener(this);
			thirdPanelTimeRow2.setOnClickListener(this);
			thirdPanelTimeRow3.setOnClickListener(this);
			thirdPanelTimeRow4.setOnClickListener(this);
			thirdPanelTimeRow5.setOnClickListener(this);
			thirdPanelTimeRow6.setOnClickListener(this);
			thirdPanelTimeRow7.setOnClickListener(this);
			thirdPanelTimeRow8.setOnClickListener(this);
			thirdPanelTimeRow9.setOnClickListener(this);
			thirdPanelTimeRow10.setOnClickListener(this);
			thirdPanelTimeRow11.setOnClickListener(this);
			thirdPanelTimeRow12.setOnClickListener(this);

			thirdPanelTimeText1 = (TextView) findViewById(2131362014);
			thirdPanelTimeText2 = (TextView) findViewById(2131362017);
			thirdPanelTimeText3 = (TextView) findViewById(2131362020);
			thirdPanelTimeText4 = (TextView) findViewById(2131362023);
			thirdPanelTimeText5 = (TextView) findViewById(2131362026);
			thirdPanelTimeText6 = (TextView) findViewById(2131362029);
			thirdPanelTimeText7 = (TextView) findViewById(2131362032);
			thirdPanelTimeText8 = (TextView) findViewById(2131362035);
			thirdPanelTimeText9 = (TextView) findViewById(2131362038);
			thirdPanelTimeText10 = (TextView) findViewById(2131362041);
			thirdPanelTimeText11 = (TextView) findViewById(2131362044);
			thirdPanelTimeText12 = (TextView) findViewById(2131362047);

			thirdPanelQuantityText1 = (TextView) findViewById(2131362015);
			thirdPanelQuantityText2 = (TextView) findViewById(2131362018);
			thirdPanelQuantityText3 = (TextView) findViewById(2131362021);
			thirdPanelQuantityText4 = (TextView) findViewById(2131362024);
			thirdPanelQuantityText5 = (TextView) findViewById(2131362027);
			thirdPanelQuantityText6 = (TextView) findViewById(2131362030);
			thirdPanelQuantityText7 = (TextView) findViewById(2131362033);
			thirdPanelQuantityText8 = (TextView) findViewById(2131362036);
			thirdPanelQuantityText9 = (TextView) findViewById(2131362039);
			thirdPanelQuantityText10 = (TextView) findViewById(2131362042);
			thirdPanelQuantityText11 = (TextView) findViewById(2131362045);
			thirdPanelQuantityText12 = (TextView) findViewById(2131362048);

			// Today's date is filled in only on the first initialisation.
			thirdPanelStartDateText.setText(formatDate(new java.util.Date()));
			thirdPanelEndDateText.setText(formatDate(new java.util.Date()));

			thirdPanelInitialized = true;
		}

		if (actionType.equals("update")) {
			thirdPanelTitleText.setText("修改服药计划");
		}
		// Image resets run on every call. Icon 3, this panel's own slot, is set last to an id that
		// no other panel uses for it.
		thirdPanelFrequencyIcon1.setImageResource(2130837511);
		thirdPanelFrequencyIcon2.setImageResource(2130837515);
		thirdPanelFrequencyIcon4.setImageResource(2130837519);
		thirdPanelFrequencyIcon5.setImageResource(2130837521);
		thirdPanelFrequencyIcon3.setImageResource(2130837518);
	}

	/*------------------------------------------------------------------
	 * 第四步骤start --- 行发生改变后，页面的显示
	------------------------------------------------------------------*/
	private void showFourthPanelRows(final int position) {
		// Prefix visibility for the fourth panel's dose rows, driven by the count derived in
		// onActivityResult for result code 400.
		switch (position) {
		case 1:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			break;
		case 4:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			break;
		case 5:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			break;
		case 6:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			break;
		case 7:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			fourthPanelTimeRow7.setVisibility(View.VISIBLE);
			break;
		case 8:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			fourthPanelTimeRow7.setVisibility(View.VISIBLE);
			fourthPanelTimeRow8.setVisibility(View.VISIBLE);
			break;
		case 9:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			fourthPanelTimeRow7.setVisibility(View.VISIBLE);
			fourthPanelTimeRow8.setVisibility(View.VISIBLE);
			fourthPanelTimeRow9.setVisibility(View.VISIBLE);
			break;
		case 10:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			fourthPanelTimeRow7.setVisibility(View.VISIBLE);
			fourthPanelTimeRow8.setVisibility(View.VISIBLE);
			fourthPanelTimeRow9.setVisibility(View.VISIBLE);
			fourthPanelTimeRow10.setVisibility(View.VISIBLE);
			break;
		case 11:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			fourthPanelTimeRow7.setVisibility(View.VISIBLE);
			fourthPanelTimeRow8.setVisibility(View.VISIBLE);
			fourthPanelTimeRow9.setVisibility(View.VISIBLE);
			fourthPanelTimeRow10.setVisibility(View.VISIBLE);
			fourthPanelTimeRow11.setVisibility(View.VISIBLE);
			break;
		case 12:
			hideFourthPanelRows();
			fourthPanelTimeRow1.setVisibility(View.VISIBLE);
			fourthPanelTimeRow2.setVisibility(View.VISIBLE);
			fourthPanelTimeRow3.setVisibility(View.VISIBLE);
			fourthPanelTimeRow4.setVisibility(View.VISIBLE);
			fourthPanelTimeRow5.setVisibility(View.VISIBLE);
			fourthPanelTimeRow6.setVisibility(View.VISIBLE);
			fourthPanelTimeRow7.setVisibility(View.VISIBLE);
			fourthPanelTimeRow8.setVisibility(View.VISIBLE);
			fourthPanelTimeRow9.setVisibility(View.VISIBLE);
			fourthPanelTimeRow10.setVisibility(View.VISIBLE);
			fourthPanelTimeRow11.setVisibility(View.VISIBLE);
			fourthPanelTimeRow12.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// Fourth-panel counterpart of initSecondPanel. fourthPanelLayout must be the content view on
	// the first call.
	final void initFourthPanel() {
		if (!fourthPanelInitialized) {
			fourthPanelBackButton = (ImageView) findViewById(2131362057);
			fourthPanelBackButton.setOnClickListener(backClickListener);
			fourthPanelTitleText = (TextView) findViewById(2131362058);
			fourthPanelCloseIcon = (ImageView) findViewById(2131362065);
			fourthPanelCloseIcon.setOnClickListener(fourthCloseListener);
			fourthPanelSaveButton = (Button) findViewById(R.id.layout_frequency_stepthree_back_imageview3);
			fourthPanelSaveButton.setOnClickListener(saveClickListener);
			fourthPanelDosageHeaderRow = (LinearLayout) findViewById(2131362104);
			fourthPanelDosageHeaderRow.setOnClickListener(dosageClickListener);
			// The frequency row maps to request code 400, and the cycle row below maps to 4000.
			fourthPanelFrequencyRow = (LinearLayout) findViewById(2131362066);
			fourthPanelFrequencyRow.setOnClickListener(this);
			fourthPanelFrequencyText = (TextView) findViewById(2131362067);
			fourthPanelCycleRow = (LinearLayout) findViewById(2131362105);
			fourthPanelCycleText = (TextView) findViewById(2131362106);
			fourthPanelCycleRow.setOnClickListener(this);
			fourthPanelCycleHintText = (TextView) findViewById(2131362059);
			fourthPanelCycleHintText.setOnClickListener(cycleHintClickListener);
			fourthPanelStartDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepfour_start_date_textview);
			fourthPanelEndDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepfour_end_date_textview);

			fourthPanelStartDateRow.setOnClickListener(dateRowClickListener);
			fourthPanelEndDateRow.setOnClickListener(dateRowClickListener);
			fourthPanelStartDateText = (TextView) findViewById(2131362108);
			fourthPanelEndDateText = (TextView) findViewById(2131362110);

			fourthPanelFrequencyIcon1 = (ImageView) findViewById(2131362060);
			fourthPanelFrequencyIcon2 = (ImageView) findViewById(2131362061);
			fourthPanelFrequencyIcon3 = (ImageView) findViewById(2131362062);
			fourthPanelFrequencyIcon4 = (ImageView) findViewById(2131362063);
			fourthPanelFrequencyIcon5 = (ImageView) findViewById(2131362064);

			fourthPanelFrequencyIcon1
			.setOnClickListener(firstIconClickListener);
			fourthPanelFrequencyIcon2
			.setOnClickListener(secondIconClickListener);
			fourthPanelFrequencyIcon3.setOnClickListener(thirdIconClickListener);
			fourthPanelFrequencyIcon4
			.setOnClickListener(fourthIconClickListener);
			fourthPanelFrequencyIcon5.setOnClickListener(fifthIconClickListener);

			fourthPanelTimeRow1 = (LinearLayout) findViewById(2131362068);
			fourthPanelTimeRow2 = (LinearLayout) findViewById(2131362071);
			fourthPanelTimeRow3 = (LinearLayout) findViewById(2131362074);
			fourthPanelTimeRow4 = (LinearLayout) findViewById(2131362077);
			fourthPanelTimeRow5 = (LinearLayout) findViewById(2131362080);
			fourthPanelTimeRow6 = (LinearLayout) findViewById(2131362083);
			fourthPanelTimeRow7 = (LinearLayout) findViewById(2131362086);
			fourthPanelTimeRow8 = (LinearLayout) findViewById(2131362089);
			fourthPanelTimeRow9 = (LinearLayout) findViewById(2131362092);
			fourthPanelTimeRow10 = (LinearLayout) findViewById(2131362095);
			fourthPanelTimeRow11 = (LinearLayout) findViewById(2131362098);
			fourthPanelTimeRow12 = (LinearLayout) findViewById(2131362101);

			// Row taps map to request codes 401 to 412 in onClick.
			fourthPanelTimeRow1.setOnClickListener(this);
			fourthPanelTimeRow2.setOnClickListener(this);
			fourthPanelTimeRow3.setOnClickListener(this);
			fourthPanelTimeRow4.setOnClickListener(this);
			fourthPanelTimeRow5.setOnClickListener(this);
			fourthPanelTimeRow6.setOnClickListener(this);
			fourthPanelTimeRow7.setOnClickListener(this);
			fourthPanelTimeRow8.setOnClickListener(this);
			fourthPanelTimeRow9.setOnClickListener(this);
			fourthPanelTimeRow10.setOnClickListener(this);
			fourthPanelTimeRow11.setOnClickListener(this);
			fourthPanelTimeRow12.setOnClickListener(this);

			fourthPanelTimeText1 = (TextView) findViewById(2131362069);
			fourthPanelTimeText2 = (TextView) findViewById(2131362072);
			fourthPanelTimeText3 = (TextView) findViewById(2131362075);
			fourthPanelTimeText4 = (TextView) findViewById(2131362078);
			fourthPanelTimeText5 = (TextView) findViewById(2131362081);
			fourthPanelTimeText6 = (TextView) findViewById(2131362084);
			fourthPanelTimeText7 = (TextView) findViewById(2131362087);
			fourthPanelTimeText8 = (TextView) findViewById(2131362090);
			fourthPanelTimeText9 = (TextView) findViewById(2131362093);
			fourthPanelTimeText10 = (TextView) findViewById(2131362096);
			fourthPanelTimeText11 = (TextView) findViewById(2131362099);
			fourthPanelTimeText12 = (TextView) findViewById(2131362102);

			fourthPanelQuantityText1 = (TextView) findViewById(2131362070);
			fourthPanelQuantityText2 = (TextView) findViewById(2131362073);
			fourthPanelQuantityText3 = (TextView) findViewById(2131362076);
			fourthPanelQuantityText4 = (TextView) findViewById(2131362079);
			fourthPanelQuantityText5 = (TextView) findViewById(2131362082);
			fourthPanelQuantityText6 = (TextView) findViewById(2131362085);
			fourthPanelQuantityText7 = (TextView) findViewById(2131362088);
			fourthPanelQuantityText8 = (TextView) findViewById(2131362091);
			fourthPanelQuantityText9 = (TextView) findViewById(2131362094);
			fourthPanelQuantityText10 = (TextView) findViewById(2131362097);
			fourthPanelQuantityText11 = (TextView) findViewById(2131362100);
			fourthPanelQuantityText12 = (TextView) findViewById(2131362103);

			// Dates default to today on the first call only.
			fourthPanelStartDateText.setText(formatDate(new java.util.Date()));
			fourthPanelEndDateText.setText(formatDate(new java.util.Date()));

			fourthPanelInitialized = true;
		}

		if (actionType.equals("update")) {
			fourthPanelTitleText.setText("修改服药计划");
		}
		// Icon 4, this panel's own slot, is set last to an id that no other panel uses for it; the
		// rest get shared ids.
		fourthPanelFrequencyIcon1.setImageResource(2130837511);
		fourthPanelFrequencyIcon2.setImageResource(2130837515);
		fourthPanelFrequencyIcon3.setImageResource(2130837517);
		fourthPanelFrequencyIcon5.setImageResource(2130837521);
		fourthPanelFrequencyIcon4.setImageResource(2130837520);
	}

	/*------------------------------------------------------------------
	 * 第五步骤start --- 行发生改变后，页面的显示
	------------------------------------------------------------------*/
	private void showFifthPanelRows(final int position) {
		// Prefix visibility for the fifth panel's dose rows, driven by the count derived in
		// onActivityResult for result code 500.
		switch (position) {
		case 1:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			break;
		case 3:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			break;
		case 4:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			break;
		case 5:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			break;
		case 6:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			break;
		case 7:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			fifthPanelTimeRow7.setVisibility(View.VISIBLE);
			break;
		case 8:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			fifthPanelTimeRow7.setVisibility(View.VISIBLE);
			fifthPanelTimeRow8.setVisibility(View.VISIBLE);
			break;
		case 9:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			fifthPanelTimeRow7.setVisibility(View.VISIBLE);
			fifthPanelTimeRow8.setVisibility(View.VISIBLE);
			fifthPanelTimeRow9.setVisibility(View.VISIBLE);
			break;
		case 10:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			fifthPanelTimeRow7.setVisibility(View.VISIBLE);
			fifthPanelTimeRow8.setVisibility(View.VISIBLE);
			fifthPanelTimeRow9.setVisibility(View.VISIBLE);
			fifthPanelTimeRow10.setVisibility(View.VISIBLE);
			break;
		case 11:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			fifthPanelTimeRow7.setVisibility(View.VISIBLE);
			fifthPanelTimeRow8.setVisibility(View.VISIBLE);
			fifthPanelTimeRow9.setVisibility(View.VISIBLE);
			fifthPanelTimeRow10.setVisibility(View.VISIBLE);
			fifthPanelTimeRow11.setVisibility(View.VISIBLE);
			break;
		case 12:
			hideFifthPanelRows();
			fifthPanelTimeRow1.setVisibility(View.VISIBLE);
			fifthPanelTimeRow2.setVisibility(View.VISIBLE);
			fifthPanelTimeRow3.setVisibility(View.VISIBLE);
			fifthPanelTimeRow4.setVisibility(View.VISIBLE);
			fifthPanelTimeRow5.setVisibility(View.VISIBLE);
			fifthPanelTimeRow6.setVisibility(View.VISIBLE);
			fifthPanelTimeRow7.setVisibility(View.VISIBLE);
			fifthPanelTimeRow8.setVisibility(View.VISIBLE);
			fifthPanelTimeRow9.setVisibility(View.VISIBLE);
			fifthPanelTimeRow10.setVisibility(View.VISIBLE);
			fifthPanelTimeRow11.setVisibility(View.VISIBLE);
			fifthPanelTimeRow12.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// Fifth-panel counterpart of initSecondPanel. fifthPanelLayout must be the content view on the
	// first call.
	final void initFifthPanel() {
		if (!fifthPanelInitialized) {
			fifthPanelBackButton = (ImageView) findViewById(2131362112);
			fifthPanelBackButton.setOnClickListener(backClickListener);
			fifthPanelTitleText = (TextView) findViewById(2131362113);
			fifthPanelCloseIcon = (ImageView) findViewById(2131362120);
			fifthPanelCloseIcon.setOnClickListener(fifthCloseListener);
			fifthPanelSaveButton = (Button) findViewById(R.id.layout_frequency_stepthree_back_imageview4);
			fifthPanelSaveButton.setOnClickListener(saveClickListener);
			fifthPanelDosageHeaderRow = (LinearLayout) findViewById(2131362159);
			fifthPanelDosageHeaderRow.setOnClickListener(dosageClickListener);
			// The frequency row maps to request code 500, and the cycle row below maps to 5000.
			fifthPanelFrequencyRow = (LinearLayout) findViewById(2131362121);
			fifthPanelFrequencyRow.setOnClickListener(this);
			fifthPanelFrequencyText = (TextView) findViewById(2131362122);
			fifthPanelCycleRow = (LinearLayout) findViewById(2131362160);
			fifthPanelCycleText = (TextView) findViewById(2131362161);
			fifthPanelCycleRow.setOnClickListener(this);
			fifthPanelCycleHintText = (TextView) findViewById(2131362114);
			fifthPanelCycleHintText.setOnClickListener(cycleHintClickListener);
			fifthPanelStartDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepfive_start_date_textview);
			fifthPanelEndDateRow = (LinearLayout) findViewById(R.id.layout_frequency_stepfive_end_date_textview);

			fifthPanelStartDateRow.setOnClickListener(dateRowClickListener);
			fifthPanelEndDateRow.setOnClickListener(dateRowClickListener);
			fifthPanelStartDateText = (TextView) findViewById(2131362163);
			fifthPanelEndDateText = (TextView) findViewById(2131362165);

			fifthPanelFrequencyIcon1 = (ImageView) findViewById(2131362115);
			fifthPanelFrequencyIcon2 = (ImageView) findViewById(2131362116);
			fifthPanelFrequencyIcon3 = (ImageView) findViewById(2131362117);
			fifthPanelFrequencyIcon4 = (ImageView) findViewById(2131362118);
			fifthPanelFrequencyIcon5 = (ImageView) findViewById(2131362119);

			fifthPanelFrequencyIcon1.setOnClickListener(firstIconClickListener);
			fifthPanelFrequencyIcon2.setOnClickListener(secondIconClickListener);
			fifthPanelFrequencyIcon3.setOnClickListener(thirdIconClickListener);
			fifthPanelFrequencyIcon4
			.setOnClickListener(fourthIconClickListener);
			fifthPanelFrequencyIcon5.setOnClickListener(fifthIconClickListener);

			fifthPanelTimeRow1 = (LinearLayout) findViewById(2131362123);
			fifthPanelTimeRow2 = (LinearLayout) findViewById(2131362126);
			fifthPanelTimeRow3 = (LinearLayout) findViewById(2131362129);
			fifthPanelTimeRow4 = (LinearLayout) findViewById(2131362132);
			fifthPanelTimeRow5 = (LinearLayout) findViewById(2131362135);
			fifthPanelTimeRow6 = (LinearLayout) findViewById(2131362138);
			fifthPanelTimeRow7 = (LinearLayout) findViewById(2131362141);
			fifthPanelTimeRow8 = (LinearLayout) findViewById(2131362144);
			fifthPanelTimeRow9 = (LinearLayout) findViewById(2131362147);
			fifthPanelTimeRow10 = (LinearLayout) findViewById(2131362150);
			fifthPanelTimeRow11 = (LinearLayout) findViewById(2131362153);
			fifthPanelTimeRow12 = (LinearLayout) findViewById(2131362156);

			// Row taps map to request codes 501 to 512 in onClick.
			fifthPanelTimeRow1.setOnClickListener(this);
			fifthPanelTimeRow2.setOnClickListener(this);
			fifthPanelTimeRow3.setOnClickListener(this);
			fifthPanelTimeRow4.setOnClickListener(this);
			fifthPanelTimeRow5.setOnClickListener(this);
			fifthPanelTimeRow6.setOnClickListener(this);
			fifthPanelTimeRow7.setOnClickListener(this);
			fifthPanelTimeRow8.setOnClickListener(this);
			fifthPanelTimeRow9.setOnClickListener(this);
			fifthPanelTimeRow10.setOnClickListener(this);
			fifthPanelTimeRow11.setOnClickListener(this);
			fifthPanelTimeRow12.setOnClickListener(this);

			fifthPanelTimeText1 = (TextView) findViewById(2131362124);
			fifthPanelTimeText2 = (TextView) findViewById(2131362127);
			fifthPanelTimeText3 = (TextView) findViewById(2131362130);
			fifthPanelTimeText4 = (TextView) findViewById(2131362133);
			fifthPanelTimeText5 = (TextView) findViewById(2131362136);
			fifthPanelTimeText6 = (TextView) findViewById(2131362139);
			fifthPanelTimeText7 = (TextView) findViewById(2131362142);
			fifthPanelTimeText8 = (TextView) findViewById(2131362145);
			fifthPanelTimeText9 = (TextView) findViewById(2131362148);
			fifthPanelTimeText10 = (TextView) findViewById(2131362151);
			fifthPanelTimeText11 = (TextView) findViewById(2131362154);
			fifthPanelTimeText12 = (TextView) findViewById(2131362157);

			fifthPanelQuantityText1 = (TextView) findViewById(2131362125);
			fifthPanelQuantityText2 = (TextView) findViewById(2131362128);
			fifthPanelQuantityText3 = (TextView) findViewById(2131362131);
			fifthPanelQuantityText4 = (TextView) findViewById(2131362134);
			fifthPanelQuantityText5 = (TextView) findViewById(2131362137);
			fifthPanelQuantityText6 = (TextView) findViewById(2131362140);
			fifthPanelQuantityText7 = (TextView) findViewById(2131362143);
			fifthPanelQuantityText8 = (TextView) findViewById(2131362146);
			fifthPanelQuantityText9 = (TextView) findViewById(2131362149);
			fifthPanelQuantityText10 = (TextView) findViewById(2131362152);
			fifthPanelQuantityText11 = (TextView) findViewById(2131362155);
			fifthPanelQuantityText12 = (TextView) findViewById(2131362158);

			// Dates default to today on the first call only.
			fifthPanelStartDateText.setText(formatDate(new java.util.Date()));
			fifthPanelEndDateText.setText(formatDate(new java.util.Date()));

			fifthPanelInitialized = true;
		}

		if (actionType.equals("update")) {
			fifthPanelTitleText.setText("修改服药计划");
		}
		// Icon 5, this panel's own slot, gets an id that no other panel uses for it; icons 1 to 4
		// get shared ids.
		fifthPanelFrequencyIcon1.setImageResource(2130837511);
		fifthPanelFrequencyIcon2.setImageResource(2130837515);
		fifthPanelFrequencyIcon3.setImageResource(2130837517);
		fifthPanelFrequencyIcon4.setImageResource(2130837519);
		fifthPanelFrequencyIcon5.setImageResource(2130837522);
	}

	/*------------------------------------------------------------------
	 * 第一页面隐藏服药功能Start
	------------------------------------------------------------------*/
	private void hideFirstPanelRows() {
		// Rows are set to GONE rather than INVISIBLE, so they take no layout space. savePlans,
		// which tests for VISIBLE, leaves them out.
		firstPanelTimeRow1.setVisibility(View.GONE);
		firstPanelTimeRow2.setVisibility(View.GONE);
		firstPanelTimeRow3.setVisibility(View.GONE);
		firstPanelTimeRow4.setVisibility(View.GONE);
		firstPanelTimeRow5.setVisibility(View.GONE);
		firstPanelTimeRow6.setVisibility(View.GONE);
		firstPanelTimeRow7.setVisibility(View.GONE);
		firstPanelTimeRow8.setVisibility(View.GONE);
		firstPanelTimeRow9.setVisibility(View.GONE);
		firstPanelTimeRow10.setVisibility(View.GONE);
		firstPanelTimeRow11.setVisibility(View.GONE);
		firstPanelTimeRow12.setVisibility(View.GONE);
	}

	/*------------------------------------------------------------------
	 * 第二页面隐藏服药功能Start
	------------------------------------------------------------------*/
	private void hideSecondPanelRows() {
		// Hides all twelve second-panel rows. It needs the row fields set by initSecondPanel.
		secondPanelTimeRow1.setVisibility(View.GONE);
		secondPanelTimeRow2.setVisibility(View.GONE);
		secondPanelTimeRow3.setVisibility(View.GONE);
		secondPanelTimeRow4.setVisibility(View.GONE);
		secondPanelTimeRow5.setVisibility(View.GONE);
		secondPanelTimeRow6.setVisibility(View.GONE);
		secondPanelTimeRow7.setVisibility(View.GONE);
		secondPanelTimeRow8.setVisibility(View.GONE);
		secondPanelTimeRow9.setVisibility(View.GONE);
		secondPanelTimeRow10.setVisibility(View.GONE);
		secondPanelTimeRow11.setVisibility(View.GONE);
		secondPanelTimeRow12.setVisibility(View.GONE);
	}

	/*------------------------------------------------------------------
	 * 第三页面隐藏服药功能Start
	------------------------------------------------------------------*/
	private void hideThirdPanelRows() {
		// Hides all twelve third-panel rows before showThirdPanelRows shows a prefix again.
		thirdPanelTimeRow1.setVisibility(View.GONE);
		thirdPanelTimeRow2.setVisibility(View.GONE);
		thirdPanelTimeRow3.setVisibility(View.GONE);
		thirdPanelTimeRow4.setVisibility(View.GONE);
		thirdPanelTimeRow5.setVisibility(View.GONE);
		thirdPanelTimeRow6.setVisibility(View.GONE);
		thirdPanelTimeRow7.setVisibility(View.GONE);
		thirdPanelTimeRow8.setVisibility(View.GONE);
		thirdPanelTimeRow9.setVisibility(View.GONE);
		thirdPanelTimeRow10.setVisibility(View.GONE);
		thirdPanelTimeRow11.setVisibility(View.GONE);
		thirdPanelTimeRow12.setVisibility(View.GONE); 
	}

	/*------------------------------------------------------------------
	 * 第四页面隐藏服药功能Start
	------------------------------------------------------------------*/
	private void hideFourthPanelRows() {
		// Hides all twelve fourth-panel rows before showFourthPanelRows shows a prefix again.
		fourthPanelTimeRow1.setVisibility(View.GONE);
		fourthPanelTimeRow2.setVisibility(View.GONE);
		fourthPanelTimeRow3.setVisibility(View.GONE);
		fourthPanelTimeRow4.setVisibility(View.GONE);
		fourthPanelTimeRow5.setVisibility(View.GONE);
		fourthPanelTimeRow6.setVisibility(View.GONE);
		fourthPanelTimeRow7.setVisibility(View.GONE);
		fourthPanelTimeRow8.setVisibility(View.GONE);
		fourthPanelTimeRow9.setVisibility(View.GONE);
		fourthPanelTimeRow10.setVisibility(View.GONE);
		fourthPanelTimeRow11.setVisibility(View.GONE);
		fourthPanelTimeRow12.setVisibility(View.GONE);
	}

	/*------------------------------------------------------------------
	 * 第五页面隐藏服药功能Start
	------------------------------------------------------------------*/
	private void hideFifthPanelRows() {
		// Hides all twelve fifth-panel rows before showFifthPanelRows shows a prefix again.
		fifthPanelTimeRow1.setVisibility(View.GONE);
		fifthPanelTimeRow2.setVisibility(View.GONE);
		fifthPanelTimeRow3.setVisibility(View.GONE);
		fifthPanelTimeRow4.setVisibility(View.GONE);
		fifthPanelTimeRow5.setVisibility(View.GONE);
		fifthPanelTimeRow6.setVisibility(View.GONE);
		fifthPanelTimeRow7.setVisibility(View.GONE);
		fifthPanelTimeRow8.setVisibility(View.GONE);
		fifthPanelTimeRow9.setVisibility(View.GONE);
		fifthPanelTimeRow10.setVisibility(View.GONE);
		fifthPanelTimeRow11.setVisibility(View.GONE);
		fifthPanelTimeRow12.setVisibility(View.GONE);
	}

	/*
	 * 显示加载框
	 */
	final void showLoadingDialog() {
		// The dialog is kept in loadingDialog, so code holding the field can dismiss it later. A
		// second call replaces the field with the newer dialog.
		final View loadingView = getLayoutInflater().inflate(2130903189, null);
		loadingDialog = new Dialog(this, R.style.dialog);
		loadingDialog.setContentView(loadingView);
		loadingDialog.show();
	}

	/*------------------------------------------------------------------
	 * 保存服药计划
	------------------------------------------------------------------*/
	final void savePlans() {

		// Plan one is stored when the first panel's icon 1 is visible. refreshFirstPanelIcons
		// shows icon k while frequencyStep is at least k, so the five blocks below store plans 1
		// to frequencyStep in order.
		if (firstPanelFrequencyIcon1.getVisibility() == View.VISIBLE)
		{
			// A new DrugPlan object with no objectId, so save() inserts a new record.
			AVObject drugPlan = new AVObject("DrugPlan");
			// time, quantity and unit grow together, one entry per visible row, which keeps index
			// i of drugTimes, drugQuantitys and drugUnits on the same dose.
			JSONArray time = new JSONArray();
			JSONArray quantity = new JSONArray();
			JSONArray unit = new JSONArray();
			drugPlan.put("drugFrequency", frequencyCode1);
			// Row 1 is added without a visibility check, because showFirstPanelRows shows row 1
			// for every count from 1 to 12.
			time.add(firstPanelTime1);
			quantity.add(firstPanelCount1);
			unit.add(firstPanelUnit1);
			// Rows 2 to 12 are added only while visible. Since visible rows form a prefix, a "D3"
			// frequency yields three entries taken from slots 1 to 3.
			if (firstPanelTimeRow2.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime2);
				quantity.add(firstPanelCount2);
				unit.add(firstPanelUnit2);
			}
			if (firstPanelTimeRow3.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime3);
				quantity.add(firstPanelCount3);
				unit.add(firstPanelUnit3);
			}
			if (firstPanelTimeRow4.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime4);
				quantity.add(firstPanelCount4);
				unit.add(firstPanelUnit4);
			}
			if (firstPanelTimeRow5.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime5);
				quantity.add(firstPanelCount5);
				unit.add(firstPanelUnit5);
			}
			if (firstPanelTimeRow6.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime6);
				quantity.add(firstPanelCount6);
				unit.add(firstPanelUnit6);
			}
			if (firstPanelTimeRow7.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime7);
				quantity.add(firstPanelCount7);
				unit.add(firstPanelUnit7);
			}
			if (firstPanelTimeRow8.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime8);
				quantity.add(firstPanelCount8);
				unit.add(firstPanelUnit8);
			}
			if (firstPanelTimeRow9.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime9);
				quantity.add(firstPanelCount9);
				unit.add(firstPanelUnit9);
			}
			if (firstPanelTimeRow10.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime10);
				quantity.add(firstPanelCount10);
				unit.add(firstPanelUnit10);
			}
			if (firstPanelTimeRow11.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime11);
				quantity.add(firstPanelCount11);
				unit.add(firstPanelUnit11);
			}
			if (firstPanelTimeRow12.getVisibility() == View.VISIBLE) {
				time.add(firstPanelTime12);
				quantity.add(firstPanelCount12);
				unit.add(firstPanelUnit12);
			}
			// The same time array is passed to scheduleAlarms below, so the alarms match the
			// stored times entry for entry.
			drugPlan.put("drugTimes", time);
			drugPlan.put("drugQuantitys", quantity);
			drugPlan.put("drugUnits", unit);
			// The cycle code is stored as drugSchedule and also sets the alarm interval in
			// scheduleAlarms.
			drugPlan.put("drugSchedule", cycleCode1);

			// A start date before todayString sends what 2 and skips this plan: no dates are set,
			// no alarms are scheduled, nothing is saved, and savedPlanId1 is left unchanged.
			if (isDateNotPast(startDateText.getText().toString()) == null) {
				pendingMessage.what = 2;
				messageHandler.sendMessage(pendingMessage);
				// obtainMessage hands out a fresh Message bound to messageHandler, because the one
				// just sent now belongs to the queue.
				pendingMessage = messageHandler.obtainMessage();
			} else if (isDateNotPast(endDateText.getText().toString()) == null) {
				pendingMessage.what = 3;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else {
				// The dates are stored as the label text in yyyy-MM-dd form, the same text
				// scheduleAlarms parses for the start day.
				drugPlan.put("startDate", startDateText.getText()
						.toString());
				drugPlan.put("endDate", endDateText.getText()
						.toString());
				// Alarms are scheduled before the save and built from the same time array stored
				// as drugTimes. If save() throws, they are cancelled again.
				drugPlan.put("drugAlarmIds",
						scheduleAlarms(cycleCode1, time, drugPlan.getString("startDate")));

				// save() is the synchronous variant; it waits for the server and reports failure
				// by throwing AVException.
				try {
					drugPlan.save();
				} catch (AVException e) {
					// The plan is not stored, so its alarms are cancelled and the user told.
					cancelAlarms((JSONArray) drugPlan.get("drugAlarmIds"));
					// what 4 reports the failed save after its alarms have been cancelled.
					messageHandler.sendEmptyMessage(4);
				}
				// Records the objectId that save() assigned. collectSavedPlanIds later gathers
				// every savedPlanId that is not null.
				savedPlanId1 = drugPlan.getObjectId();
			}
		}

		// Plan two follows the same steps with the second panel's fields. Its row fields are set
		// by initSecondPanel, which must have run before icon 2 is visible here.
		if (firstPanelFrequencyIcon2.getVisibility() == View.VISIBLE) {
			AVObject drugPlan = new AVObject("DrugPlan");
			JSONArray time = new JSONArray();
			JSONArray quantity = new JSONArray();
			JSONArray unit = new JSONArray();
			drugPlan.put("drugFrequency", frequencyCode2);
			time.add(secondPanelTime1);
			quantity.add(secondPanelCount1);
			unit.add(secondPanelUnit1);
			if (secondPanelTimeRow2.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime2);
				quantity.add(secondPanelCount2);
				unit.add(secondPanelUnit2);
			}
			if (secondPanelTimeRow3.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime3);
				quantity.add(secondPanelCount3);
				unit.add(secondPanelUnit3);
			}
			if (secondPanelTimeRow4.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime4);
				quantity.add(secondPanelCount4);
				unit.add(secondPanelUnit4);
			}
			if (secondPanelTimeRow5.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime5);
				quantity.add(secondPanelCount5);
				unit.add(secondPanelUnit5);
			}
			if (secondPanelTimeRow6.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime6);
				quantity.add(secondPanelCount6);
				unit.add(secondPanelUnit6);
			}
			if (secondPanelTimeRow7.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime7);
				quantity.add(secondPanelCount7);
				unit.add(secondPanelUnit7);
			}
			if (secondPanelTimeRow8.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime8);
				quantity.add(secondPanelCount8);
				unit.add(secondPanelUnit8);
			}
			if (secondPanelTimeRow9.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime9);
				quantity.add(secondPanelCount9);
				unit.add(secondPanelUnit9);
			}
			if (secondPanelTimeRow10.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime10);
				quantity.add(secondPanelCount10);
				unit.add(secondPanelUnit10);
			}
			if (secondPanelTimeRow11.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime11);
				quantity.add(secondPanelCount11);
				unit.add(secondPanelUnit11);
			}
			if (secondPanelTimeRow12.getVisibility() == View.VISIBLE) {
				time.add(secondPanelTime12);
				quantity.add(secondPanelCount12);
				unit.add(secondPanelUnit12);
			}

			drugPlan.put("drugTimes", time);		//服药时间
			drugPlan.put("drugQuantitys", quantity);	//服药剂量
			drugPlan.put("drugUnits", unit);		//服药单位
			drugPlan.put("drugSchedule", cycleCode2);		//服药周期

			// Same date checks for plan two: what 2 for a past start date, what 3 for a past end
			// date.
			if (isDateNotPast(secondPanelStartDateText.getText().toString()) == null) {
				pendingMessage.what = 2;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else if (isDateNotPast(secondPanelEndDateText.getText().toString()) == null) {
				pendingMessage.what = 3;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else {
				drugPlan.put("startDate",
						secondPanelStartDateText.getText().toString());
				drugPlan.put("endDate",
						secondPanelEndDateText.getText().toString());
				// Alarms for plan two use cycleCode2 and the second panel's start date.
				drugPlan.put("drugAlarmIds",
						scheduleAlarms(cycleCode2, time, drugPlan.getString("startDate")));

				try {
					drugPlan.save();
				} catch (AVException e) {
					cancelAlarms((JSONArray) drugPlan.get("drugAlarmIds"));
					messageHandler.sendEmptyMessage(4);
				}
				// A successful save makes this id part of the Remind's drugPlans.
				savedPlanId2 = drugPlan.getObjectId();
			}
		}

		// Plan three reads the third panel's fields and rows, which initThirdPanel must have set.
		if (firstPanelFrequencyIcon3.getVisibility() == View.VISIBLE) {
			AVObject drugPlan = new AVObject("DrugPlan");
			JSONArray time = new JSONArray();
			JSONArray quantity = new JSONArray();
			JSONArray unit = new JSONArray();	
			drugPlan.put("drugFrequency", frequencyCode3);
			time.add(thirdPanelTime1);
			quantity.add(thirdPanelCount1);
			unit.add(thirdPanelUnit1);
			if (thirdPanelTimeRow2.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime2);
				quantity.add(thirdPanelCount2);
				unit.add(thirdPanelUnit2);
			}
			if (thirdPanelTimeRow3.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime3);
				quantity.add(thirdPanelCount3);
				unit.add(thirdPanelUnit3);
			}
			if (thirdPanelTimeRow4.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime4);
				quantity.add(thirdPanelCount4);
				unit.add(thirdPanelUnit4);
			}
			if (thirdPanelTimeRow5.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime5);
				quantity.add(thirdPanelCount5);
				unit.add(thirdPanelUnit5);
			}
			if (thirdPanelTimeRow6.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime6);
				quantity.add(thirdPanelCount6);
				unit.add(thirdPanelUnit6);
			}
			if (thirdPanelTimeRow7.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime7);
				quantity.add(thirdPanelCount7);
				unit.add(thirdPanelUnit7);
			}
			if (thirdPanelTimeRow8.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime8);
				quantity.add(thirdPanelCount8);
				unit.add(thirdPanelUnit8);
			}
			if (thirdPanelTimeRow9.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime9);
				quantity.add(thirdPanelCount9);
				unit.add(thirdPanelUnit9);
			}
			if (thirdPanelTimeRow10.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime10);
				quantity.add(thirdPanelCount10);
				unit.add(thirdPanelUnit10);
			}
			if (thirdPanelTimeRow11.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime11);
				quantity.add(thirdPanelCount11);
				unit.add(thirdPanelUnit11);
			}
			if (thirdPanelTimeRow12.getVisibility() == View.VISIBLE) {
				time.add(thirdPanelTime12);
				quantity.add(thirdPanelCount12);
				unit.add(thirdPanelUnit12);
			}

			drugPlan.put("drugTimes", time);	//服用时间
			drugPlan.put("drugQuantitys", quantity);	//服用剂量
			drugPlan.put("drugUnits", unit);	//服用单位
			drugPlan.put("drugSchedule", cycleCode3);

			// A past start or end date blocks plan three without touching the other plans.
			if (isDateNotPast(thirdPanelStartDateText.getText()
					.toString()) == null) {
				pendingMessage.what = 2;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else if (isDateNotPast(thirdPanelEndDateText.getText()
					.toString()) == null) {
				pendingMessage.what = 3;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else {
				drugPlan.put("startDate",
						thirdPanelStartDateText.getText().toString());
				drugPlan.put("endDate",
						thirdPanelEndDateText.getText().toString());
				// Alarms for plan three get the next ids from the shared preference counter,
				// following plans one and two.
				drugPlan.put("drugAlarmIds",
						scheduleAlarms(cycleCode3, time, drugPlan.getString("startDate")));

				try {
					drugPlan.save();
				} catch (AVException e) {
					cancelAlarms((JSONArray) drugPlan.get("drugAlarmIds"));
					messageHandler.sendEmptyMessage(4);
				}
				savedPlanId3 = drugPlan.getObjectId();
			}
		}

		// Plan four reads the fourth panel's fields and rows, which initFourthPanel must have set.
		if (firstPanelFrequencyIcon4.getVisibility() == View.VISIBLE) {
			AVObject drugPlan = new AVObject("DrugPlan");
			JSONArray time = new JSONArray();
			JSONArray quantity = new JSONArray();
			JSONArray unit = new JSONArray();
			drugPlan.put("drugFrequency", frequencyCode4);
			time.add(fourthPanelTime1);
			quantity.add(fourthPanelCount1);
			unit.add(fourthPanelUnit1);
			if (fourthPanelTimeRow2.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime2);
				quantity.add(fourthPanelCount2);
				unit.add(fourthPanelUnit2);
			}
			if (fourthPanelTimeRow3.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime3);
				quantity.add(fourthPanelCount3);
				unit.add(fourthPanelUnit3);
			}
			if (fourthPanelTimeRow4.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime4);
				quantity.add(fourthPanelCount4);
				unit.add(fourthPanelUnit4);
			}
			if (fourthPanelTimeRow5.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime5);
				quantity.add(fourthPanelCount5);
				unit.add(fourthPanelUnit5);
			}
			if (fourthPanelTimeRow6.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime6);
				quantity.add(fourthPanelCount6);
				unit.add(fourthPanelUnit6);
			}
			if (fourthPanelTimeRow7.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime7);
				quantity.add(fourthPanelCount7);
				unit.add(fourthPanelUnit7);
			}
			if (fourthPanelTimeRow8.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime8);
				quantity.add(fourthPanelCount8);
				unit.add(fourthPanelUnit8);
			}
			if (fourthPanelTimeRow9.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime9);
				quantity.add(fourthPanelCount9);
				unit.add(fourthPanelUnit9);
			}
			if (fourthPanelTimeRow10.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime10);
				quantity.add(fourthPanelCount10);
				unit.add(fourthPanelUnit10);
			}
			if (fourthPanelTimeRow11.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime11);
				quantity.add(fourthPanelCount11);
				unit.add(fourthPanelUnit11);
			}
			if (fourthPanelTimeRow12.getVisibility() == View.VISIBLE) {
				time.add(fourthPanelTime12);
				quantity.add(fourthPanelCount12);
				unit.add(fourthPanelUnit12);
			}
			drugPlan.put("drugTimes", time);	//服用时间
			drugPlan.put("drugQuantitys", quantity);	//服用剂量
			drugPlan.put("drugUnits", unit);	//服用单位
			drugPlan.put("drugSchedule", cycleCode4);

			if (isDateNotPast(fourthPanelStartDateText.getText()
					.toString()) == null) {
				//开始时间合法检测，起始时间已过
				pendingMessage.what = 2;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else if (isDateNotPast(fourthPanelEndDateText.getText()
					.toString()) == null) {
				//结束时间合法检测，终止时间已过
				pendingMessage.what = 3;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else {
				drugPlan.put("startDate",
						fourthPanelStartDateText.getText().toString());
				drugPlan.put("endDate",
						fourthPanelEndDateText.getText().toString());
				// Alarms for plan four use cycleCode4.
				drugPlan.put("drugAlarmIds",
						scheduleAlarms(cycleCode4, time, drugPlan.getString("startDate")));

				try {
					drugPlan.save();
				} catch (AVException e) {
					cancelAlarms((JSONArray) drugPlan.get("drugAlarmIds"));
					messageHandler.sendEmptyMessage(4);
				}
				savedPlanId4 = drugPlan.getObjectId();
			}
		}

		// Plan five reads the fifth panel's fields and rows, which initFifthPanel must have set.
		if (firstPanelFrequencyIcon5.getVisibility() == View.VISIBLE) {
			AVObject drugPlan = new AVObject("DrugPlan");
			JSONArray time = new JSONArray();
			JSONArray quantity = new JSONArray();
			JSONArray unit = new JSONArray();
			drugPlan.put("drugFrequency", frequencyCode5);
			time.add(fifthPanelTime1);
			quantity.add(fifthPanelCount1);
			unit.add(fifthPanelUnit1);
			if (fifthPanelTimeRow2.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime2);
				quantity.add(fifthPanelCount2);
				unit.add(fifthPanelUnit2);
			}
			if (fifthPanelTimeRow3.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime3);
				quantity.add(fifthPanelCount3);
				unit.add(fifthPanelUnit3);
			}
			if (fifthPanelTimeRow4.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime4);
				quantity.add(fifthPanelCount4);
				unit.add(fifthPanelUnit4);
			}
			if (fifthPanelTimeRow5.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime5);
				quantity.add(fifthPanelCount5);
				unit.add(fifthPanelUnit5);
			}
			if (fifthPanelTimeRow6.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime6);
				quantity.add(fifthPanelCount6);
				unit.add(fifthPanelUnit6);
			}
			if (fifthPanelTimeRow7.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime7);
				quantity.add(fifthPanelCount7);
				unit.add(fifthPanelUnit7);
			}
			if (fifthPanelTimeRow8.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime8);
				quantity.add(fifthPanelCount8);
				unit.add(fifthPanelUnit8);
			}
			if (fifthPanelTimeRow9.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime9);
				quantity.add(fifthPanelCount9);
				unit.add(fifthPanelUnit9);
			}
			if (fifthPanelTimeRow10.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime10);
				quantity.add(fifthPanelCount10);
				unit.add(fifthPanelUnit10);
			}
			if (fifthPanelTimeRow11.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime11);
				quantity.add(fifthPanelCount11);
				unit.add(fifthPanelUnit11);
			}
			if (fifthPanelTimeRow12.getVisibility() == View.VISIBLE) {
				time.add(fifthPanelTime12);
				quantity.add(fifthPanelCount12);
				unit.add(fifthPanelUnit12);
			}
			drugPlan.put("drugTimes", time);	//服用时间
			drugPlan.put("drugQuantitys", quantity);	//服用剂量
			drugPlan.put("drugUnits", unit);	//服用单位
			drugPlan.put("drugSchedule", cycleCode5);

			if (isDateNotPast(fifthPanelStartDateText.getText()
					.toString()) == null) {
				//开始时间合法检测，起始时间已过
				pendingMessage.what = 2;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else if (isDateNotPast(fifthPanelEndDateText.getText()
					.toString()) == null) {
				//结束时间合法检测，终止时间已过
				pendingMessage.what = 3;
				messageHandler.sendMessage(pendingMessage);
				pendingMessage = messageHandler.obtainMessage();
			} else {
				drugPlan.put("startDate",
						fifthPanelStartDateText.getText().toString());
				drugPlan.put("endDate",
						fifthPanelEndDateText.getText().toString());
				// Alarms for plan five use cycleCode5.
				drugPlan.put("drugAlarmIds",
						scheduleAlarms(cycleCode5, time, drugPlan.getString("startDate")));

				try {
					drugPlan.save();
				} catch (AVException e) {
					cancelAlarms((JSONArray) drugPlan.get("drugAlarmIds"));
					messageHandler.sendEmptyMessage(4);
				}
				savedPlanId5 = drugPlan.getObjectId();
			}
		}

		// update Remind
		collectSavedPlanIds(savedPlanIds);
		// The Remind is touched only if at least one plan id was collected. When every plan was
		// blocked by a date check, nothing more happens.
		if (!savedPlanIds.isEmpty()) {
			// This placeholder is replaced by the fetched object; if the fetch fails, the method
			// returns before using it.
			AVObject remind = new AVObject("Remind");
			AVQuery<AVObject> query = new AVQuery<AVObject>("Remind");
			try {
				// query.get blocks until the server replies. Without the Remind nothing is saved.
				remind = query.get(remindId);
			} catch (AVException e) {
				// On a failed fetch the plans saved above stay on the server with their alarms
				// set, but they are not listed in the Remind.
				messageHandler.sendEmptyMessage(4);
				return;
			}
			// put replaces the Remind's drugPlans value with the collected ids in plan order.
			remind.put("drugPlans", savedPlanIds);
			// saveInBackground returns at once, and SaveDoneCallback receives the outcome when the
			// write completes.
			remind.saveInBackground(new SaveDoneCallback(
					AddDrugNotifyActivity.this));
		}

	}

	//初始化服药时间、剂量、单位
	private void setDefaultTimes() {
		// Seeds every time, count and unit slot of the five panels with "12:00", "1" and
		// defaultUnit. onCreate calls it before any panel view is looked up, so rows that are
		// shown but never edited still have values to save.
		firstPanelTime1 = "12:00";
		firstPanelTime2 = "12:00";
		firstPanelTime3 = "12:00";
		firstPanelTime4 = "12:00";
		firstPanelTime5 = "12:00";
		firstPanelTime6 = "12:00";
		firstPanelTime7 = "12:00";
		firstPanelTime8 = "12:00";
		firstPanelTime9 = "12:00";
		firstPanelTime10 = "12:00";
		firstPanelTime11 = "12:00";
		firstPanelTime12 = "12:00";

		// Second-panel defaults are set here even though that panel's views do not exist until
		// initSecondPanel runs.
		secondPanelTime1 = "12:00";
		secondPanelTime2 = "12:00";
		secondPanelTime3 = "12:00";
		secondPanelTime4 = "12:00";
		secondPanelTime5 = "12:00";
		secondPanelTime6 = "12:00";
		secondPanelTime7 = "12:00";
		secondPanelTime8 = "12:00";
		secondPanelTime9 = "12:00";
		secondPanelTime10 = "12:00";
		secondPanelTime11 = "12:00";
		secondPanelTime12 = "12:00";

		thirdPanelTime1 = "12:00";
		thirdPanelTime2 = "12:00";
		thirdPanelTime3 = "12:00";
		thirdPanelTime4 = "12:00";
		thirdPanelTime5 = "12:00";
		thirdPanelTime6 = "12:00";
		thirdPanelTime7 = "12:00";
		thirdPanelTime8 = "12:00";
		thirdPanelTime9 = "12:00";
		thirdPanelTime10 = "12:00";
		thirdPanelTime11 = "12:00";
		thirdPanelTime12 = "12:00";

		fourthPanelTime1 = "12:00";
		fourthPanelTime2 = "12:00";
		fourthPanelTime3 = "12:00";
		fourthPanelTime4 = "12:00";
		fourthPanelTime5 = "12:00";
		fourthPanelTime6 = "12:00";
		fourthPanelTime7 = "12:00";
		fourthPanelTime8 = "12:00";
		fourthPanelTime9 = "12:00";
		fourthPanelTime10 = "12:00";
		fourthPanelTime11 = "12:00";
		fourthPanelTime12 = "12:00";

		fifthPanelTime1 = "12:00";
		fifthPanelTime2 = "12:00";
		fifthPanelTime3 = "12:00";
		fifthPanelTime4 = "12:00";
		fifthPanelTime5 = "12:00";
		fifthPanelTime6 = "12:00";
		fifthPanelTime7 = "12:00";
		fifthPanelTime8 = "12:00";
		fifthPanelTime9 = "12:00";
		fifthPanelTime10 = "12:00";
		fifthPanelTime11 = "12:00";
		fifthPanelTime12 = "12:00";

		// Counts are strings because savePlans stores them as text in drugQuantitys.
		firstPanelCount1 = "1";
		firstPanelCount2 = "1";
		firstPanelCount3 = "1";
		firstPanelCount4 = "1";
		firstPanelCount5 = "1";
		firstPanelCount6 = "1";
		firstPanelCount7 = "1";
		firstPanelCount8 = "1";
		firstPanelCount9 = "1";
		firstPanelCount10 = "1";
		firstPanelCount11 = "1";
		firstPanelCount12 = "1";

		secondPanelCount1 = "1";
		secondPanelCount2 = "1";
		secondPanelCount3 = "1";
		secondPanelCount4 = "1";
		secondPanelCount5 = "1";
		secondPanelCount6 = "1";
		secondPanelCount7 = "1";
		secondPanelCount8 = "1";
		secondPanelCount9 = "1";
		secondPanelCount10 = "1";
		secondPanelCount11 = "1";
		secondPanelCount12 = "1";

		thirdPanelCount1 = "1";
		thirdPanelCount2 = "1";
		thirdPanelCount3 = "1";
		thirdPanelCount4 = "1";
		thirdPanelCount5 = "1";
		thirdPanelCount6 = "1";
		thirdPanelCount7 = "1";
		thirdPanelCount8 = "1";
		thirdPanelCount9 = "1";
		thirdPanelCount10 = "1";
		thirdPanelCount11 = "1";
		thirdPanelCount12 = "1";

		fourthPanelCount1 = "1";
		fourthPanelCount2 = "1";
		fourthPanelCount3 = "1";
		fourthPanelCount4 = "1";
		fourthPanelCount5 = "1";
		fourthPanelCount6 = "1";
		fourthPanelCount7 = "1";
		fourthPanelCount8 = "1";
		fourthPanelCount9 = "1";
		fourthPanelCount10 = "1";
		fourthPanelCount11 = "1";
		fourthPanelCount12 = "1";

		fifthPanelCount1 = "1";
		fifthPanelCount2 = "1";
		fifthPanelCount3 = "1";
		fifthPanelCount4 = "1";
		fifthPanelCount5 = "1";
		fifthPanelCount6 = "1";
		fifthPanelCount7 = "1";
		fifthPanelCount8 = "1";
		fifthPanelCount9 = "1";
		fifthPanelCount10 = "1";
		fifthPanelCount11 = "1";
		fifthPanelCount12 = "1";

		// Units share the defaultUnit value, so changing that field changes the seed for all sixty
		// slots.
		firstPanelUnit1 = defaultUnit;
		firstPanelUnit2 = defaultUnit;
		firstPanelUnit3 = defaultUnit;
		firstPanelUnit4 = defaultUnit;
		firstPanelUnit5 = defaultUnit;
		firstPanelUnit6 = defaultUnit;
		firstPanelUnit7 = defaultUnit;
		firstPanelUnit8 = defaultUnit;
		firstPanelUnit9 = defaultUnit;
		firstPanelUnit10 = defaultUnit;
		firstPanelUnit11 = defaultUnit;
		firstPanelUnit12 = defaultUnit;

		secondPanelUnit1 = defaultUnit;
		secondPanelUnit2 = defaultUnit;
		secondPanelUnit3 = defaultUnit;
		secondPanelUnit4 = defaultUnit;
		secondPanelUnit5 = defaultUnit;
		secondPanelUnit6 = defaultUnit;
		secondPanelUnit7 = defaultUnit;
		secondPanelUnit8 = defaultUnit;
		secondPanelUnit9 = defaultUnit;
		secondPanelUnit10 = defaultUnit;
		secondPanelUnit11 = defaultUnit;
		secondPanelUnit12 = defaultUnit;

		thirdPanelUnit1 = defaultUnit;
		thirdPanelUnit2 = defaultUnit;
		thirdPanelUnit3 = defaultUnit;
		thirdPanelUnit4 = defaultUnit;
		thirdPanelUnit5 = defaultUnit;
		thirdPanelUnit6 = defaultUnit;
		thirdPanelUnit7 = defaultUnit;
		thirdPanelUnit8 = defaultUnit;
		thirdPanelUnit9 = defaultUnit;
		thirdPanelUnit10 = defaultUnit;
		thirdPanelUnit11 = defaultUnit;
		thirdPanelUnit12 = defaultUnit;

		fourthPanelUnit1 = defaultUnit;
		fourthPanelUnit2 = defaultUnit;
		fourthPanelUnit3 = defaultUnit;
		fourthPanelUnit4 = defaultUnit;
		fourthPanelUnit5 = defaultUnit;
		fourthPanelUnit6 = defaultUnit;
		fourthPanelUnit7 = defaultUnit;
		fourthPanelUnit8 = defaultUnit;
		fourthPanelUnit9 = defaultUnit;
		fourthPanelUnit10 = defaultUnit;
		fourthPanelUnit11 = defaultUnit;
		fourthPanelUnit12 = defaultUnit;

		fifthPanelUnit1 = defaultUnit;
		fifthPanelUnit2 = defaultUnit;
		fifthPanelUnit3 = defaultUnit;
		fifthPanelUnit4 = defaultUnit;
		fifthPanelUnit5 = defaultUnit;
		fifthPanelUnit6 = defaultUnit;
		fifthPanelUnit7 = defaultUnit;
		fifthPanelUnit8 = defaultUnit;
		fifthPanelUnit9 = defaultUnit;
		fifthPanelUnit10 = defaultUnit;
		fifthPanelUnit11 = defaultUnit;
		fifthPanelUnit12 = defaultUnit;
	}

	/*------------------------------------------------------------------
	 * 按次数代码刷新第一页面的服药时间
 	------------------------------------------------------------------*/	
	private void refreshFirstPanelTimes() 
	{
		// Applies the preset times for frequencyCode1. "1" and "D1" give 12:00; "D2" and "D3"
		// spread doses between 08:00 and 18:00; the "E" codes step by the hour count, for example
		// "E8" gives 07:00, 15:00 and 23:00. Codes with no preset, such as "D4", leave the time
		// fields as they were.
		if (frequencyCode1.equals("1")) 
		{
			firstPanelTime1 = "12:00";
		} 
		else if (frequencyCode1.contains("D")) {

			if (frequencyCode1.equals("D1")) {
				firstPanelTime1 = "12:00";
			} else if (frequencyCode1.equals("D2")) {
				firstPanelTime1 = "08:00";
				firstPanelTime2 = "18:00";
			} else if (frequencyCode1.equals("D3")) {
				firstPanelTime1 = "08:00";
				firstPanelTime2 = "12:00";
				firstPanelTime3 = "18:00";
			}
		} else if (frequencyCode1.contains("E")) 
		{

			if (frequencyCode1.equals("E12")) 
			{
				firstPanelTime1 = "07:00";
				firstPanelTime2 = "19:00";
			} else if (frequencyCode1.equals("E8"))
			{
				firstPanelTime1 = "07:00";
				firstPanelTime2 = "15:00";
				firstPanelTime3 = "23:00";
			} else if (frequencyCode1.equals("E6")) {
				firstPanelTime1 = "06:00";
				firstPanelTime2 = "12:00";
				firstPanelTime3 = "18:00";
				// The "24:00" entries are rolled to midnight of the next day by the lenient
				// calendar in scheduleAlarms.
				firstPanelTime4 = "24:00";
			} else if (frequencyCode1.equals("E4")) {
				firstPanelTime1 = "04:00";
				firstPanelTime2 = "08:00";
				firstPanelTime3 = "12:00";
				firstPanelTime4 = "16:00";
				firstPanelTime5 = "20:00";
				firstPanelTime6 = "24:00";
			}
		}

		// All twelve labels are rewritten, including rows that showFirstPanelRows has hidden,
		// which therefore show their stored or default times.
		firstPanelTimeText1.setText(firstPanelTime1);
		firstPanelTimeText2.setText(firstPanelTime2);
		firstPanelTimeText3.setText(firstPanelTime3);
		firstPanelTimeText4.setText(firstPanelTime4);
		firstPanelTimeText5.setText(firstPanelTime5);
		firstPanelTimeText6.setText(firstPanelTime6);
		firstPanelTimeText7.setText(firstPanelTime7);
		firstPanelTimeText8.setText(firstPanelTime8);
		firstPanelTimeText9.setText(firstPanelTime9);
		firstPanelTimeText10.setText(firstPanelTime10);
		firstPanelTimeText11.setText(firstPanelTime11);
		firstPanelTimeText12.setText(firstPanelTime12);
	}

	/*------------------------------------------------------------------
	 * 第二页面服药时间刷新
	------------------------------------------------------------------*/
	private void refreshSecondPanelTimes() {

		// Same presets as refreshFirstPanelTimes, applied to the second panel's fields.
		if (frequencyCode2.equals("1")) 
		{
			secondPanelTime1 = "12:00";
		} 
		else if (frequencyCode2.contains("D")) 
		{
			// A switch on a String compares with equals, so it matches exactly the same codes as
			// the if-chain on the first panel.
			switch (frequencyCode2)
			{
			case "D1":
				secondPanelTime1 = "12:00";
				break;
			case "D2":
				secondPanelTime1 = "08:00";
				secondPanelTime2 = "18:00";
				break;
			case "D3":
				secondPanelTime1 = "08:00";
				secondPanelTime2 = "12:00";
				secondPanelTime3 = "18:00";
				break;
			default:
				break;
			}
		} 
		else if (frequencyCode2.contains("E"))
		{
			switch (frequencyCode2)
			{
			case "E12":
				secondPanelTime1 = "07:00";
				secondPanelTime2 = "19:00";
				break;
			case "E8":
				secondPanelTime1 = "07:00";
				secondPanelTime2 = "15:00";
				secondPanelTime3 = "23:00";
				break;
			case "E6":
				secondPanelTime1 = "06:00";
				secondPanelTime2 = "12:00";
				secondPanelTime3 = "18:00";
				secondPanelTime4 = "24:00";
				break;
			case "E4":
				secondPanelTime1 = "04:00";
				secondPanelTime2 = "08:00";
				secondPanelTime3 = "12:00";
				secondPanelTime4 = "16:00";
				secondPanelTime5 = "20:00";
				secondPanelTime6 = "24:00";
				break;
			default:
				break;
			}
		}

		// Rewrites all twelve second-panel time labels; they are null until initSecondPanel has
		// run.
		secondPanelTimeText1.setText(secondPanelTime1);
		secondPanelTimeText2.setText(secondPanelTime2);
		secondPanelTimeText3.setText(secondPanelTime3);
		secondPanelTimeText4.setText(secondPanelTime4);
		secondPanelTimeText5.setText(secondPanelTime5);
		secondPanelTimeText6.setText(secondPanelTime6);
		secondPanelTimeText7.setText(secondPanelTime7);
		secondPanelTimeText8.setText(secondPanelTime8);
		secondPanelTimeText9.setText(secondPanelTime9);
		secondPanelTimeText10.setText(secondPanelTime10);
		secondPanelTimeText11.setText(secondPanelTime11);
		secondPanelTimeText12.setText(secondPanelTime12);
	}

	/*------------------------------------------------------------------
	 * 第三页面服药时间刷新
	------------------------------------------------------------------*/
	private void refreshThirdPanelTimes() {

		// Third-panel presets, matching those of the other panels.
		if (frequencyCode3.equals("1")) {
			thirdPanelTime1 = "12:00";
		} else if (frequencyCode3.contains("D")) {
			switch (frequencyCode3)
			{
			case "D1":
				thirdPanelTime1 = "12:00";
				break;
			case "D2":
				thirdPanelTime1 = "08:00";
				thirdPanelTime2 = "18:00";
				break;
			case "D3":
				thirdPanelTime1 = "08:00";
				thirdPanelTime2 = "12:00";
				thirdPanelTime3 = "18:00";
				break;
			default:
				break;
			}
		} else if (frequencyCode3.contains("E")) 
		{
			switch (frequencyCode3)
			{
			case "E12":
				thirdPanelTime1 = "07:00";
				thirdPanelTime2 = "19:00";
				break;
			case "E8":
				thirdPanelTime1 = "07:00";
				thirdPanelTime2 = "15:00";
				thirdPanelTime3 = "23:00";
				break;
			case "E6":
				thirdPanelTime1 = "06:00";
				thirdPanelTime2 = "12:00";
				thirdPanelTime3 = "18:00";
				thirdPanelTime4 = "24:00";
				break;
			case "E4":
				thirdPanelTime1 = "04:00";
				thirdPanelTime2 = "08:00";
				thirdPanelTime3 = "12:00";
				thirdPanelTime4 = "16:00";
				thirdPanelTime5 = "20:00";
				thirdPanelTime6 = "24:00";
				break;
			default:
				break;
			}
		}

		// Rewrites all twelve third-panel time labels from the fields.
		thirdPanelTimeText1.setText(thirdPanelTime1);
		thirdPanelTimeText2.setText(thirdPanelTime2);
		thirdPanelTimeText3.setText(thirdPanelTime3);
		thirdPanelTimeText4.setText(thirdPanelTime4);
		thirdPanelTimeText5.setText(thirdPanelTime5);
		thirdPanelTimeText6.setText(thirdPanelTime6);
		thirdPanelTimeText7.setText(thirdPanelTime7);
		thirdPanelTimeText8.setText(thirdPanelTime8);
		thirdPanelTimeText9.setText(thirdPanelTime9);
		thirdPanelTimeText10.setText(thirdPanelTime10);
		thirdPanelTimeText11.setText(thirdPanelTime11);
		thirdPanelTimeText12.setText(thirdPanelTime12);
	}

	/*------------------------------------------------------------------
	 * 第四页面服药时间刷新
	------------------------------------------------------------------*/
	private void refreshFourthPanelTimes() {

		// Fourth-panel presets, matching those of the other panels.
		if (frequencyCode4.equals("1")) 
		{
			fourthPanelTime1 = "12:00";
		} 
		else if (frequencyCode4.contains("D")) 
		{
			switch (frequencyCode4)
			{
			case "D1":
				fourthPanelTime1 = "12:00";
				break;
			case "D2":
				fourthPanelTime1 = "08:00";
				fourthPanelTime2 = "18:00";
				break;
			case "D3":
				fourthPanelTime1 = "08:00";
				fourthPanelTime2 = "12:00";
				fourthPanelTime3 = "18:00";
				break;
			default:
				break;
			}
		} 
		else if (frequencyCode4.contains("E")) 
		{
			switch (frequencyCode4)
			{
			case "E12":
				fourthPanelTime1 = "07:00";
				fourthPanelTime2 = "19:00";
				break;
			case "E8":
				fourthPanelTime1 = "07:00";
				fourthPanelTime2 = "15:00";
				fourthPanelTime3 = "23:00";
				break;
			case "E6":
				fourthPanelTime1 = "06:00";
				fourthPanelTime2 = "12:00";
				fourthPanelTime3 = "18:00";
				fourthPanelTime4 = "24:00";
				break;
			case "E4":
				fourthPanelTime1 = "04:00";
				fourthPanelTime2 = "08:00";
				fourthPanelTime3 = "12:00";
				fourthPanelTime4 = "16:00";
				fourthPanelTime5 = "20:00";
				fourthPanelTime6 = "24:00";
				break;
			default:
				break;
			}
		}

		// Rewrites all twelve fourth-panel time labels from the fields.
		fourthPanelTimeText1.setText(fourthPanelTime1);
		fourthPanelTimeText2.setText(fourthPanelTime2);
		fourthPanelTimeText3.setText(fourthPanelTime3);
		fourthPanelTimeText4.setText(fourthPanelTime4);
		fourthPanelTimeText5.setText(fourthPanelTime5);
		fourthPanelTimeText6.setText(fourthPanelTime6);
		fourthPanelTimeText7.setText(fourthPanelTime7);
		fourthPanelTimeText8.setText(fourthPanelTime8);
		fourthPanelTimeText9.setText(fourthPanelTime9);
		fourthPanelTimeText10.setText(fourthPanelTime10);
		fourthPanelTimeText11.setText(fourthPanelTime11);
		fourthPanelTimeText12.setText(fourthPanelTime12);
	}

	/*------------------------------------------------------------------
	 * 第五页面服药时间刷新
	------------------------------------------------------------------*/
	private void refreshFiftthPanelTimes() {

		// Fifth-panel presets, matching those of the other panels.
		if (frequencyCode5.equals("1"))
		{
			fifthPanelTime1 = "12:00";
		} 
		else if (frequencyCode5.contains("D"))
		{
			switch (frequencyCode5)
			{
			case "D1":
				fifthPanelTime1 = "12:00";
				break;
			case "D2":
				fifthPanelTime1 = "08:00";
				fifthPanelTime2 = "18:00";
				break;
			case "D3":
				fifthPanelTime1 = "08:00";
				fifthPanelTime2 = "12:00";
				fifthPanelTime3 = "18:00";
				break;
			default:
				break;
			}
		} 
		else if (frequencyCode5.contains("E")) 
		{
			switch (frequencyCode5)
			{
			case "E12":
				fifthPanelTime1 = "07:00";
				fifthPanelTime2 = "19:00";
				break;
			case "E8":
				fifthPanelTime1 = "07:00";
				fifthPanelTime2 = "15:00";
				fifthPanelTime3 = "23:00";
				break;
			case "E6":
				fifthPanelTime1 = "06:00";
				fifthPanelTime2 = "12:00";
				fifthPanelTime3 = "18:00";
				fifthPanelTime4 = "24:00";
				break;
			case "E4":
				fifthPanelTime1 = "04:00";
				fifthPanelTime2 = "08:00";
				fifthPanelTime3 = "12:00";
				fifthPanelTime4 = "16:00";
				fifthPanelTime5 = "20:00";
				fifthPanelTime6 = "24:00";
				break;
			default:
				break;
			}
		}

		// Rewrites all twelve fifth-panel time labels from the fields.
		fifthPanelTimeText1.setText(fifthPanelTime1);
		fifthPanelTimeText2.setText(fifthPanelTime2);
		fifthPanelTimeText3.setText(fifthPanelTime3);
		fifthPanelTimeText4.setText(fifthPanelTime4);
		fifthPanelTimeText5.setText(fifthPanelTime5);
		fifthPanelTimeText6.setText(fifthPanelTime6);
		fifthPanelTimeText7.setText(fifthPanelTime7);
		fifthPanelTimeText8.setText(fifthPanelTime8);
		fifthPanelTimeText9.setText(fifthPanelTime9);
		fifthPanelTimeText10.setText(fifthPanelTime10);
		fifthPanelTimeText11.setText(fifthPanelTime11);
		fifthPanelTimeText12.setText(fifthPanelTime12);
	}

	/*------------------------------------------------------------------
	 * 退出时显示确认窗
	------------------------------------------------------------------*/
	final void showExitConfirmDialog() {
		// Asks whether to leave the add-plan flow. The confirm button is handled by
		// ConfirmDeleteClickListener and the cancel button by CancelDialogClickListener. show()
		// returns at once, and the dialog is not kept in a field.
		AlertDialog.Builder builder = new AlertDialog.Builder(AddDrugNotifyActivity.this);
		builder.setTitle("温馨提示：");
		builder.setMessage("是否要退出  添加服用计划？");
		builder.setPositiveButton("确定",
				new ConfirmDeleteClickListener(this))
				.setNegativeButton("取消", new CancelDialogClickListener(this))
				.show();
	}

	/*------------------------------------------------------------------
	 * 显示加载对话框
	------------------------------------------------------------------*/
	final void showProgressDialog()
	{
		// Unlike showLoadingDialog, this dialog is held only in a local variable, not in
		// loadingDialog. setCanceledOnTouchOutside(false) stops taps outside it from closing it.
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.loading_dialog, null));
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 时间格式转换 yyyy-MM-dd
	 * 
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 * @return
	 */
	public String formatDateParts(int year, int monthOfYear, int dayOfMonth) {
		// Builds a yyyy-MM-dd string from date-picker parts, where months count from 0.
		// monthOfYear 2 and dayOfMonth 5 give "-03-05" after the year, with a leading zero added
		// below 10.
		StringBuffer stringBuffer = new StringBuffer();
		int month = monthOfYear + 1;
		stringBuffer.append(year);
		stringBuffer.append("-");
		if (month < 10) {
			stringBuffer.append("0" + month);
		} else {
			stringBuffer.append(month);
		}
		stringBuffer.append("-");
		if (dayOfMonth < 10) {
			stringBuffer.append("0" + dayOfMonth);
		} else {
			stringBuffer.append(dayOfMonth);
		}
		return stringBuffer.toString();
	}

	/*
	 * 按返回的resultCode区分是哪一个页面、哪一行的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) 
	{
		// Dispatches on resultCode, not requestCode, using the numbers onClick passed as both
		// request code and "index". The hundreds carry the frequency result of panels 1 to 5 (100
		// to 500), the thousands the cycle result (1000 to 5000), and codes 101 to 512 a single
		// row's time, count and unit. RESULT_OK and RESULT_CANCELED match no branch, so the
		// returned data is ignored for them.
		if (resultCode == 100) 
		{
			// For frequency results the "count" extra holds the frequency code, while for row
			// results the same key holds a dose amount.
			frequencyCode1 = data.getStringExtra("count");
			// "1" means a single dose: the label is set and one row is shown.
			if (frequencyCode1.equals("1")) 
			{
				firstPanelFrequencyText.setText("顿服");
				showFirstPanelRows(1);
			} else if (frequencyCode1.contains("D")) {
				String count = frequencyCode1.replace("D", "");
				firstPanelFrequencyText.setText("一日" + count + "次");
				showFirstPanelRows(Integer.valueOf(count));
			} else if (frequencyCode1.contains("E")) {
				String count = frequencyCode1.replace("E", "");
				firstPanelFrequencyText.setText("每隔" + count + "小时");
				showFirstPanelRows(24 / Integer.valueOf(count));
			}
			// Times are refreshed after the rows change, so the visible rows show the preset times
			// for the new code.
			refreshFirstPanelTimes();

		} else if (resultCode == 200) {

			// Panel two's labels and rows are null until initSecondPanel has run, so this result
			// must arrive after that panel has been initialised.
			frequencyCode2 = data.getStringExtra("count");
			if (frequencyCode2.equals("1")) {
				secondPanelFrequencyText.setText("顿服");
				showSecondPanelRows(1);
			} else if (frequencyCode2.contains("D")) {
				String count = frequencyCode2.replace("D", "");
				secondPanelFrequencyText.setText("一日" + count + "次");
				showSecondPanelRows(Integer.valueOf(count));
			} else if (frequencyCode2.contains("E")) {
				String count = frequencyCode2.replace("E", "");
				secondPanelFrequencyText.setText("每隔" + count + "小时");
				showSecondPanelRows(24 / Integer.valueOf(count));
			}
			refreshSecondPanelTimes();
		} else if (resultCode == 300) 
		{
			// Third-panel frequency result, with the same three code forms.
			frequencyCode3 = data.getStringExtra("count");
			if (frequencyCode3.equals("1")) 
			{
				thirdPanelFrequencyText.setText("顿服");
				showThirdPanelRows(1);
			} else if (frequencyCode3.contains("D")) 
			{
				String count = frequencyCode3.replace("D", "");
				thirdPanelFrequencyText.setText("一日" + count + "次");
				showThirdPanelRows(Integer.valueOf(count));
			} else if (frequencyCode3.contains("E")) 
			{
				String count = frequencyCode3.replace("E", "");
				thirdPanelFrequencyText.setText("每隔" + count + "小时");
				showThirdPanelRows(24 / Integer.valueOf(count));
			}
			refreshThirdPanelTimes();
		} else if (resultCode == 400) {

			// Fourth-panel frequency result, with the same three code forms.
			frequencyCode4 = data.getStringExtra("count");
			if (frequencyCode4.equals("1")) {
				fourthPanelFrequencyText.setText("顿服");
				showFourthPanelRows(1);
			} else if (frequencyCode4.contains("D")) {
				String count = frequencyCode4.replace("D", "");
				fourthPanelFrequencyText.setText("一日" + count + "次");
				showFourthPanelRows(Integer.valueOf(count));
			} else if (frequencyCode4.contains("E")) {
				String count = frequencyCode4.replace("E", "");
				fourthPanelFrequencyText.setText("每隔" + count + "小时");
				showFourthPanelRows(24 / Integer.valueOf(count));
			}
			refreshFourthPanelTimes();
		} else if (resultCode == 500) {

			// Fifth-panel frequency result, with the same three code forms.
			frequencyCode5 = data.getStringExtra("count");
			if (frequencyCode5.equals("1")) {
				fifthPanelFrequencyText.setText("顿服");
				showFifthPanelRows(1);
			} else if (frequencyCode5.contains("D")) {
				String count = frequencyCode5.replace("D", "");
				fifthPanelFrequencyText.setText("一日" + count + "次");
				showFifthPanelRows(Integer.valueOf(count));
			} else if (frequencyCode5.contains("E")) {
				String count = frequencyCode5.replace("E", "");
				fifthPanelFrequencyText.setText("每隔" + count + "小时");
				showFifthPanelRows(24 / Integer.valueOf(count));
			}
			refreshFiftthPanelTimes();
		} else if (resultCode == 1000) 
		{
			// The cycle code comes back in the "cycle" extra. The branches below are tested in
			// order, so "S21" is matched before the letter tests.
			cycleCode1 = data.getStringExtra("cycle");
			// "S21" fixes the end date to 21 days after the current start label and locks the end
			// row against changes.
			if (cycleCode1.equals("S21")) 
			{
				firstPanelCycleText.setText("特殊周期：21+7");
				String lastDate = addDaysToDate(
						startDateText.getText().toString(), "21");
				endDateText.setText(lastDate);
				endDateRow.setClickable(false);
			} else if (cycleCode1.contains("E")) 
			{
				String days = cycleCode1.replace("E", "");
				firstPanelCycleText.setText("每" + days + "天");
				endDateRow.setClickable(true);
			} else if (cycleCode1.contains("C")) 
			{
				String days = cycleCode1.replace("C", "");
				firstPanelCycleText.setText("连续" + days + "天");
				String lastDate = addDaysToDate(
						startDateText.getText().toString(), days);
				endDateText.setText(lastDate);
				endDateRow.setClickable(false);
			} else if (cycleCode1.equals("A")) 
			{
				firstPanelCycleText.setText("每天服用");
				endDateRow.setClickable(true);
			} else 
			{
				firstPanelCycleText.setText("单次服用");
				String lastDate = addDaysToDate(
						startDateText.getText().toString(), "1");
				endDateText.setText(lastDate);
				endDateRow.setClickable(false);
			}
		} else if (resultCode == 2000) 
		{
			// Second-panel cycle result, applied to that panel's date labels and end row.
			cycleCode2 = data.getStringExtra("cycle");
			if (cycleCode2.equals("S21")) 
			{
				secondPanelCycleText.setText("特殊周期：21+7");
				String lastDate = addDaysToDate(
						secondPanelStartDateText.getText().toString(), "21");
				secondPanelEndDateText.setText(lastDate);
				secondPanelEndDateRow.setClickable(false);
			} else if (cycleCode2.contains("E")) {
				String days = cycleCode2.replace("E", "");
				secondPanelCycleText.setText("每" + days + "天");
				secondPanelEndDateRow.setClickable(true);
			} else if (cycleCode2.contains("C")) {
				String days = cycleCode2.replace("C", "");
				secondPanelCycleText.setText("连续" + days + "天");
				String lastDate = addDaysToDate(
						secondPanelStartDateText.getText().toString(), days);
				secondPanelEndDateText.setText(lastDate);
				secondPanelEndDateRow.setClickable(false);
			} else if (cycleCode2.equals("A")) {
				secondPanelCycleText.setText("每天服用");
				secondPanelEndDateRow.setClickable(true);
			} else {
				secondPanelCycleText.setText("单次服用");
				String lastDate = addDaysToDate(
						secondPanelStartDateText.getText().toString(), "1");
				secondPanelEndDateText.setText(lastDate);
				secondPanelEndDateRow.setClickable(false);
			}
		} else if (resultCode == 3000) 
		{
			// Third-panel cycle result, applied to that panel's date labels and end row.
			cycleCode3 = data.getStringExtra("cycle");
			if (cycleCode3.equals("S21")) 
			{
				thirdPanelCycleText.setText("特殊周期：21+7");
				String lastDate = addDaysToDate(
						thirdPanelStartDateText.getText().toString(), "21");
				thirdPanelEndDateText.setText(lastDate);
				thirdPanelEndDateRow.setClickable(false);
			} else if (cycleCode3.contains("E")) 
			{
				String days = cycleCode3.replace("E", "");
				thirdPanelCycleText.setText("每" + days + "天");
				thirdPanelEndDateRow.setClickable(true);
			} else if (cycleCode3.contains("C")) 
			{
				String days = cycleCode3.replace("C", "");
				thirdPanelCycleText.setText("连续" + days + "天");
				String lastDate = addDaysToDate(
						thirdPanelStartDateText.getText().toString(), days);
				thirdPanelEndDateText.setText(lastDate);
				thirdPanelEndDateRow.setClickable(false);
			} else if (cycleCode3.equals("A")) {
				thirdPanelCycleText.setText("每天服用");
				thirdPanelEndDateRow.setClickable(true);
			} else {
				thirdPanelCycleText.setText("单次服用");
				String lastDate = addDaysToDate(
						thirdPanelStartDateText.getText().toString(), "1");
				thirdPanelEndDateText.setText(lastDate);
				thirdPanelEndDateRow.setClickable(false);
			}
		} else if (resultCode == 4000) 
		{
			// Fourth-panel cycle result, applied to that panel's date labels and end row.
			cycleCode4 = data.getStringExtra("cycle");
			if (cycleCode4.equals("S21")) 
			{
				fourthPanelCycleText.setText("特殊周期：21+7");
				String lastDate = addDaysToDate(
						fourthPanelStartDateText.getText().toString(), "21");
				fourthPanelEndDateText.setText(lastDate);
				fourthPanelEndDateRow.setClickable(false);
			} else if (cycleCode4.contains("E")) 
			{
				String days = cycleCode4.replace("E", "");
				fourthPanelCycleText.setText("每" + days + "天");
				fourthPanelEndDateRow.setClickable(true);
			} else if (cycleCode4.contains("C")) 
			{
				String days = cycleCode4.replace("C", "");
				fourthPanelCycleText.setText("连续" + days + "天");
				String lastDate = addDaysToDate(
						fourthPanelStartDateText.getText().toString(), days);
				fourthPanelEndDateText.setText(lastDate);
				fourthPanelEndDateRow.setClickable(false);
			} else if (cycleCode4.equals("A")) {
				fourthPanelCycleText.setText("每天服用");
				fourthPanelEndDateRow.setClickable(true);
			} else {
				fourthPanelCycleText.setText("单次服用");
				String lastDate = addDaysToDate(
						fourthPanelStartDateText.getText().toString(), "1");
				fourthPanelEndDateText.setText(lastDate);
				fourthPanelEndDateRow.setClickable(false);
			}
		} else if (resultCode == 5000) {

			// Fifth-panel cycle result, applied to that panel's date labels and end row.
			cycleCode5 = data.getStringExtra("cycle");
			if (cycleCode5.equals("S21")) {
				fifthPanelCycleText.setText("特殊周期：21+7");
				String lastDate = addDaysToDate(
						fifthPanelStartDateText.getText().toString(), "21");
				fifthPanelEndDateText.setText(lastDate);
				fifthPanelEndDateRow.setClickable(false);
			} else if (cycleCode5.contains("E")) {
				String days = cycleCode5.replace("E", "");
				fifthPanelCycleText.setText("每" + days + "天");
				fifthPanelEndDateRow.setClickable(true);
			} else if (cycleCode5.contains("C")) {
				String days = cycleCode5.replace("C", "");
				fifthPanelCycleText.setText("连续" + days + "天");
				String lastDate = addDaysToDate(
						fifthPanelStartDateText.getText().toString(), days);
				fifthPanelEndDateText.setText(lastDate);
				fifthPanelEndDateRow.setClickable(false);
			} else if (cycleCode5.equals("A")) {
				fifthPanelCycleText.setText("每天服用");
				fifthPanelEndDateRow.setClickable(true);
			} else {
				fifthPanelCycleText.setText("单次服用");
				String lastDate = addDaysToDate(
						fifthPanelStartDateText.getText().toString(), "1");
				fifthPanelEndDateText.setText(lastDate);
				fifthPanelEndDateRow.setClickable(false);
			}
		} else if (resultCode == 101) {
			// A row result replaces slot 1's time, count and unit and then updates both labels.
			// The count and unit are shown joined by a space.
			firstPanelTime1 = data.getStringExtra("time");
			firstPanelCount1 = data.getStringExtra("count");
			firstPanelUnit1 = data.getStringExtra("unit");
			firstPanelTimeText1.setText(firstPanelTime1);
			firstPanelQuantityText1.setText(firstPanelCount1 + " " + firstPanelUnit1);
		} else if (resultCode == 102) {
			firstPanelTime2 = data.getStringExtra("time");
			firstPanelCount2 = data.getStringExtra("count");
			firstPanelUnit2 = data.getStringExtra("unit");
			firstPanelTimeText2.setText(firstPanelTime2);
			firstPanelQuantityText2.setText(firstPanelCount2 + " " + firstPanelUnit2);
		} else if (resultCode == 103) {
			firstPanelTime3 = data.getStringExtra("time");
			firstPanelCount3 = data.getStringExtra("count");
			firstPanelUnit3 = data.getStringExtra("unit");
			firstPanelTimeText3.setText(firstPanelTime3);
			firstPanelQuantityText3.setText(firstPanelCount3 + " " + firstPanelUnit3);
		} else if (resultCode == 104) {
			firstPanelTime4 = data.getStringExtra("time");
			firstPanelCount4 = data.getStringExtra("count");
			firstPanelUnit4 = data.getStringExtra("unit");
			firstPanelTimeText4.setText(firstPanelTime4);
			firstPanelQuantityText4.setText(firstPanelCount4 + " " + firstPanelUnit4);
		} else if (resultCode == 105) {
			firstPanelTime5 = data.getStringExtra("time");
			firstPanelCount5 = data.getStringExtra("count");
			firstPanelUnit5 = data.getStringExtra("unit");
			firstPanelTimeText5.setText(firstPanelTime5);
			firstPanelQuantityText5.setText(firstPanelCount5 + " " + firstPanelUnit5);
		} else if (resultCode == 106) {
			firstPanelTime6 = data.getStringExtra("time");
			firstPanelCount6 = data.getStringExtra("count");
			firstPanelUnit6 = data.getStringExtra("unit");
			firstPanelTimeText6.setText(firstPanelTime6);
			firstPanelQuantityText6.setText(firstPanelCount6 + " " + firstPanelUnit6);
		} else if (resultCode == 107) {
			firstPanelTime7 = data.getStringExtra("time");
			firstPanelCount7 = data.getStringExtra("count");
			firstPanelUnit7 = data.getStringExtra("unit");
			firstPanelTimeText7.setText(firstPanelTime7);
			firstPanelQuantityText7.setText(firstPanelCount7 + " " + firstPanelUnit7);
		} else if (resultCode == 108) {
			firstPanelTime8 = data.getStringExtra("time");
			firstPanelCount8 = data.getStringExtra("count");
			firstPanelUnit8 = data.getStringExtra("unit");
			firstPanelTimeText8.setText(firstPanelTime8);
			firstPanelQuantityText8.setText(firstPanelCount8 + " " + firstPanelUnit8);
		} else if (resultCode == 109) {
			firstPanelTime9 = data.getStringExtra("time");
			firstPanelCount9 = data.getStringExtra("count");
			firstPanelUnit9 = data.getStringExtra("unit");
			firstPanelTimeText9.setText(firstPanelTime9);
			firstPanelQuantityText9.setText(firstPanelCount9 + " " + firstPanelUnit9);
		} else if (resultCode == 110) {
			firstPanelTime10 = data.getStringExtra("time");
			firstPanelCount10 = data.getStringExtra("count");
			firstPanelUnit10 = data.getStringExtra("unit");
			firstPanelTimeText10.setText(firstPanelTime10);
			firstPanelQuantityText10.setText(firstPanelCount10 + " "
					+ firstPanelUnit10);
		} else if (resultCode == 111) {
			firstPanelTime11 = data.getStringExtra("time");
			firstPanelCount11 = data.getStringExtra("count");
			firstPanelUnit11 = data.getStringExtra("unit");
			firstPanelTimeText11.setText(firstPanelTime11);
			firstPanelQuantityText11.setText(firstPanelCount11 + " "
					+ firstPanelUnit11);
		} else if (resultCode == 112) {
			firstPanelTime12 = data.getStringExtra("time");
			firstPanelCount12 = data.getStringExtra("count");
			firstPanelUnit12 = data.getStringExtra("unit");
			firstPanelTimeText12.setText(firstPanelTime12);
			firstPanelQuantityText12.setText(firstPanelCount12 + " "
					+ firstPanelUnit12);
		} else if (resultCode == 201) {
			// Codes 201 to 212 update the second panel's slots in the same way.
			secondPanelTime1 = data.getStringExtra("time");
			secondPanelCount1 = data.getStringExtra("count");
			secondPanelUnit1 = data.getStringExtra("unit");
			secondPanelTimeText1.setText(secondPanelTime1);
			secondPanelQuantityText1.setText(secondPanelCount1 + " "
					+ secondPanelUnit1);
		} else if (resultCode == 202) {
			secondPanelTime2 = data.getStringExtra("time");
			secondPanelCount2 = data.getStringExtra("count");
			secondPanelUnit2 = data.getStringExtra("unit");
			secondPanelTimeText2.setText(secondPanelTime2);
			secondPanelQuantityText2.setText(secondPanelCount2 + " "
					+ secondPanelUnit2);
		} else if (resultCode == 203) {
			secondPanelTime3 = data.getStringExtra("time");
			secondPanelCount3 = data.getStringExtra("count");
			secondPanelUnit3 = data.getStringExtra("unit");
			secondPanelTimeText3.setText(secondPanelTime3);
			secondPanelQuantityText3.setText(secondPanelCount3 + " "
					+ secondPanelUnit3);
		} else if (resultCode == 204) {
			secondPanelTime4 = data.getStringExtra("time");
			secondPanelCount4 = data.getStringExtra("count");
			secondPanelUnit4 = data.getStringExtra("unit");
			secondPanelTimeText4.setText(secondPanelTime4);
			secondPanelQuantityText4.setText(secondPanelCount4 + " "
					+ secondPanelUnit4);
		} else if (resultCode == 205) {
			secondPanelTime5 = data.getStringExtra("time");
			secondPanelCount5 = data.getStringExtra("count");
			secondPanelUnit5 = data.getStringExtra("unit");
			secondPanelTimeText5.setText(secondPanelTime5);
			secondPanelQuantityText5.setText(secondPanelCount5 + " "
					+ secondPanelUnit5);
		} else if (resultCode == 206) {
			secondPanelTime6 = data.getStringExtra("time");
			secondPanelCount6 = data.getStringExtra("count");
			secondPanelUnit6 = data.getStringExtra("unit");
			secondPanelTimeText6.setText(secondPanelTime6);
			secondPanelQuantityText6.setText(secondPanelCount6 + " "
					+ secondPanelUnit6);
		} else if (resultCode == 207) {
			secondPanelTime7 = data.getStringExtra("time");
			secondPanelCount7 = data.getStringExtra("count");
			secondPanelUnit7 = data.getStringExtra("unit");
			secondPanelTimeText7.setText(secondPanelTime7);
			secondPanelQuantityText7.setText(secondPanelCount7 + " "
					+ secondPanelUnit7);
		} else if (resultCode == 208) {
			secondPanelTime8 = data.getStringExtra("time");
			secondPanelCount8 = data.getStringExtra("count");
			secondPanelUnit8 = data.getStringExtra("unit");
			secondPanelTimeText8.setText(secondPanelTime8);
			secondPanelQuantityText8.setText(secondPanelCount8 + " "
					+ secondPanelUnit8);
		} else if (resultCode == 209) {
			secondPanelTime9 = data.getStringExtra("time");
			secondPanelCount9 = data.getStringExtra("count");
			secondPanelUnit9 = data.getStringExtra("unit");
			secondPanelTimeText9.setText(secondPanelTime9);
			secondPanelQuantityText9.setText(secondPanelCount9 + " "
					+ secondPanelUnit9);
		} else if (resultCode == 210) {
			secondPanelTime10 = data.getStringExtra("time");
			secondPanelCount10 = data.getStringExtra("count");
			secondPanelUnit10 = data.getStringExtra("unit");
			secondPanelTimeText10.setText(secondPanelTime10);
			secondPanelQuantityText10.setText(secondPanelCount10 + " "
					+ secondPanelUnit10);
		} else if (resultCode == 211) {
			secondPanelTime11 = data.getStringExtra("time");
			secondPanelCount11 = data.getStringExtra("count");
			secondPanelUnit11 = data.getStringExtra("unit");
			secondPanelTimeText11.setText(secondPanelTime11);
			secondPanelQuantityText11.setText(secondPanelCount11 + " "
					+ secondPanelUnit11);
		} else if (resultCode == 212) {
			secondPanelTime12 = data.getStringExtra("time");
			secondPanelCount12 = data.getStringExtra("count");
			secondPanelUnit12 = data.getStringExtra("unit");
			secondPanelTimeText12.setText(secondPanelTime12);
			secondPanelQuantityText12.setText(secondPanelCount12 + " "
					+ secondPanelUnit12);
		} else if (resultCode == 301) {
			// Codes 301 to 312 update the third panel's slots.
			thirdPanelTime1 = data.getStringExtra("time");
			thirdPanelCount1 = data.getStringExtra("count");
			thirdPanelUnit1 = data.getStringExtra("unit");
			thirdPanelTimeText1.setText(thirdPanelTime1);
			thirdPanelQuantityText1.setText(thirdPanelCount1 + " "
					+ thirdPanelUnit1);
		} else if (resultCode == 302) {
			thirdPanelTime2 = data.getStringExtra("time");
			thirdPanelCount2 = data.getStringExtra("count");
			thirdPanelUnit2 = data.getStringExtra("unit");
			thirdPanelTimeText2.setText(thirdPanelTime2);
			thirdPanelQuantityText2.setText(thirdPanelCount2 + " "
					+ thirdPanelUnit2);
		} else if (resultCode == 303) {
			thirdPanelTime3 = data.getStringExtra("time");
			thirdPanelCount3 = data.getStringExtra("count");
			thirdPanelUnit3 = data.getStringExtra("unit");
			thirdPanelTimeText3.setText(thirdPanelTime3);
			thirdPanelQuantityText3.setText(thirdPanelCount3 + " "
					+ thirdPanelUnit3);
		} else if (resultCode == 304) {
			thirdPanelTime4 = data.getStringExtra("time");
			thirdPanelCount4 = data.getStringExtra("count");
			thirdPanelUnit4 = data.getStringExtra("unit");
			thirdPanelTimeText4.setText(thirdPanelTime4);
			thirdPanelQuantityText4.setText(thirdPanelCount4 + " "
					+ thirdPanelUnit4);
		} else if (resultCode == 305) {
			thirdPanelTime5 = data.getStringExtra("time");
			thirdPanelCount5 = data.getStringExtra("count");
			thirdPanelUnit5 = data.getStringExtra("unit");
			thirdPanelTimeText5.setText(thirdPanelTime5);
			thirdPanelQuantityText5.setText(thirdPanelCount5 + " "
					+ thirdPanelUnit5);
		} else if (resultCode == 306) {
			thirdPanelTime6 = data.getStringExtra("time");
			thirdPanelCount6 = data.getStringExtra("count");
			thirdPanelUnit6 = data.getStringExtra("unit");
			thirdPanelTimeText6.setText(thirdPanelTime6);
			thirdPanelQuantityText6.setText(thirdPanelCount6 + " "
					+ thirdPanelUnit6);
		} else if (resultCode == 307) {
			thirdPanelTime7 = data.getStringExtra("time");
			thirdPanelCount7 = data.getStringExtra("count");
			thirdPanelUnit7 = data.getStringExtra("unit");
			thirdPanelTimeText7.setText(thirdPanelTime7);
			thirdPanelQuantityText7.setText(thirdPanelCount7 + " "
					+ thirdPanelUnit7);
		} else if (resultCode == 308) {
			thirdPanelTime8 = data.getStringExtra("time");
			thirdPanelCount8 = data.getStringExtra("count");
			thirdPanelUnit8 = data.getStringExtra("unit");
			thirdPanelTimeText8.setText(thirdPanelTime8);
			thirdPanelQuantityText8.setText(thirdPanelCount8 + " "
					+ thirdPanelUnit8);
		} else if (resultCode == 309) {
			thirdPanelTime9 = data.getStringExtra("time");
			thirdPanelCount9 = data.getStringExtra("count");
			thirdPanelUnit9 = data.getStringExtra("unit");
			thirdPanelTimeText9.setText(thirdPanelTime9);
			thirdPanelQuantityText9.setText(thirdPanelCount9 + " "
					+ thirdPanelUnit9);
		} else if (resultCode == 310) {
			thirdPanelTime10 = data.getStringExtra("time");
			thirdPanelCount10 = data.getStringExtra("count");
			thirdPanelUnit10 = data.getStringExtra("unit");
			thirdPanelTimeText10.setText(thirdPanelTime10);
			thirdPanelQuantityText10.setText(thirdPanelCount10 + " "
					+ thirdPanelUnit10);
		} else if (resultCode == 311) {
			thirdPanelTime11 = data.getStringExtra("time");
			thirdPanelCount11 = data.getStringExtra("count");
			thirdPanelUnit11 = data.getStringExtra("unit");
			thirdPanelTimeText11.setText(thirdPanelTime11);
			thirdPanelQuantityText11.setText(thirdPanelCount11 + " "
					+ thirdPanelUnit11);
		} else if (resultCode == 312) {
			thirdPanelTime12 = data.getStringExtra("time");
			thirdPanelCount12 = data.getStringExtra("count");
			thirdPanelUnit12 = data.getStringExtra("unit");
			thirdPanelTimeText12.setText(thirdPanelTime12);
			thirdPanelQuantityText12.setText(thirdPanelCount12 + " "
					+ thirdPanelUnit12);
		} else if (resultCode == 401) {
			// Codes 401 to 412 update the fourth panel's slots.
			fourthPanelTime1 = data.getStringExtra("time");
			fourthPanelCount1 = data.getStringExtra("count");
			fourthPanelUnit1 = data.getStringExtra("unit");
			fourthPanelTimeText1.setText(fourthPanelTime1);
			fourthPanelQuantityText1.setText(fourthPanelCount1 + " "
					+ fourthPanelUnit1);
		} else if (resultCode == 402) {
			fourthPanelTime2 = data.getStringExtra("time");
			fourthPanelCount2 = data.getStringExtra("count");
			fourthPanelUnit2 = data.getStringExtra("unit");
			fourthPanelTimeText2.setText(fourthPanelTime2);
			fourthPanelQuantityText2.setText(fourthPanelCount2 + " "
					+ fourthPanelUnit2);
		} else if (resultCode == 403) {
			fourthPanelTime3 = data.getStringExtra("time");
			fourthPanelCount3 = data.getStringExtra("count");
			fourthPanelUnit3 = data.getStringExtra("unit");
			fourthPanelTimeText3.setText(fourthPanelTime3);
			fourthPanelQuantityText3.setText(fourthPanelCount3 + " "
					+ fourthPanelUnit3);
		} else if (resultCode == 404) {
			fourthPanelTime4 = data.getStringExtra("time");
			fourthPanelCount4 = data.getStringExtra("count");
			fourthPanelUnit4 = data.getStringExtra("unit");
			fourthPanelTimeText4.setText(fourthPanelTime4);
			fourthPanelQuantityText4.setText(fourthPanelCount4 + " "
					+ fourthPanelUnit4);
		} else if (resultCode == 405) {
			fourthPanelTime5 = data.getStringExtra("time");
			fourthPanelCount5 = data.getStringExtra("count");
			fourthPanelUnit5 = data.getStringExtra("unit");
			fourthPanelTimeText5.setText(fourthPanelTime5);
			fourthPanelQuantityText5.setText(fourthPanelCount5 + " "
					+ fourthPanelUnit5);
		} else if (resultCode == 406) {
			fourthPanelTime6 = data.getStringExtra("time");
			fourthPanelCount6 = data.getStringExtra("count");
			fourthPanelUnit6 = data.getStringExtra("unit");
			fourthPanelTimeText6.setText(fourthPanelTime6);
			fourthPanelQuantityText6.setText(fourthPanelCount6 + " "
					+ fourthPanelUnit6);
		} else if (resultCode == 407) {
			fourthPanelTime7 = data.getStringExtra("time");
			fourthPanelCount7 = data.getStringExtra("count");
			fourthPanelUnit7 = data.getStringExtra("unit");
			fourthPanelTimeText7.setText(fourthPanelTime7);
			fourthPanelQuantityText7.setText(fourthPanelCount7 + " "
					+ fourthPanelUnit7);
		} else if (resultCode == 408) {
			fourthPanelTime8 = data.getStringExtra("time");
			fourthPanelCount8 = data.getStringExtra("count");
			fourthPanelUnit8 = data.getStringExtra("unit");
			fourthPanelTimeText8.setText(fourthPanelTime8);
			fourthPanelQuantityText8.setText(fourthPanelCount8 + " "
					+ fourthPanelUnit8);
		} else if (resultCode == 409) {
			fourthPanelTime9 = data.getStringExtra("time");
			fourthPanelCount9 = data.getStringExtra("count");
			fourthPanelUnit9 = data.getStringExtra("unit");
			fourthPanelTimeText9.setText(fourthPanelTime9);
			fourthPanelQuantityText9.setText(fourthPanelCount9 + " "
					+ fourthPanelUnit9);
		} else if (resultCode == 410) {
			fourthPanelTime10 = data.getStringExtra("time");
			fourthPanelCount10 = data.getStringExtra("count");
			fourthPanelUnit10 = data.getStringExtra("unit");
			fourthPanelTimeText10.setText(fourthPanelTime10);
			fourthPanelQuantityText10.setText(fourthPanelCount10 + " "
					+ fourthPanelUnit10);
		} else if (resultCode == 411) {
			fourthPanelTime11 = data.getStringExtra("time");
			fourthPanelCount11 = data.getStringExtra("count");
			fourthPanelUnit11 = data.getStringExtra("unit");
			fourthPanelTimeText11.setText(fourthPanelTime11);
			fourthPanelQuantityText11.setText(fourthPanelCount11 + " "
					+ fourthPanelUnit11);
		} else if (resultCode == 412) {
			fourthPanelTime12 = data.getStringExtra("time");
			fourthPanelCount12 = data.getStringExtra("count");
			fourthPanelUnit12 = data.getStringExtra("unit");
			fourthPanelTimeText12.setText(fourthPanelTime12);
			fourthPanelQuantityText12.setText(fourthPanelCount12 + " "
					+ fourthPanelUnit12);
		} else if (resultCode == 501) {
			// Codes 501 to 512 update the fifth panel's slots.
			fifthPanelTime1 = data.getStringExtra("time");
			fifthPanelCount1 = data.getStringExtra("count");
			fifthPanelUnit1 = data.getStringExtra("unit");
			fifthPanelTimeText1.setText(fifthPanelTime1);
			fifthPanelQuantityText1.setText(fifthPanelCount1 + " "
					+ fifthPanelUnit1);
		} else if (resultCode == 502) {
			fifthPanelTime2 = data.getStringExtra("time");
			fifthPanelCount2 = data.getStringExtra("count");
			fifthPanelUnit2 = data.getStringExtra("unit");
			fifthPanelTimeText2.setText(fifthPanelTime2);
			fifthPanelQuantityText2.setText(fifthPanelCount2 + " "
					+ fifthPanelUnit2);
		} else if (resultCode == 503) {
			fifthPanelTime3 = data.getStringExtra("time");
			fifthPanelCount3 = data.getStringExtra("count");
			fifthPanelUnit3 = data.getStringExtra("unit");
			fifthPanelTimeText3.setText(fifthPanelTime3);
			fifthPanelQuantityText3.setText(fifthPanelCount3 + " "
					+ fifthPanelUnit3);
		} else if (resultCode == 504) {
			fifthPanelTime4 = data.getStringExtra("time");
			fifthPanelCount4 = data.getStringExtra("count");
			fifthPanelUnit4 = data.getStringExtra("unit");
			fifthPanelTimeText4.setText(fifthPanelTime4);
			fifthPanelQuantityText4.setText(fifthPanelCount4 + " "
					+ fifthPanelUnit4);
		} else if (resultCode == 505) {
			fifthPanelTime5 = data.getStringExtra("time");
			fifthPanelCount5 = data.getStringExtra("count");
			fifthPanelUnit5 = data.getStringExtra("unit");
			fifthPanelTimeText5.setText(fifthPanelTime5);
			fifthPanelQuantityText5.setText(fifthPanelCount5 + " "
					+ fifthPanelUnit5);
		} else if (resultCode == 506) {
			fifthPanelTime6 = data.getStringExtra("time");
			fifthPanelCount6 = data.getStringExtra("count");
			fifthPanelUnit6 = data.getStringExtra("unit");
			fifthPanelTimeText6.setText(fifthPanelTime6);
			fifthPanelQuantityText6.setText(fifthPanelCount6 + " "
					+ fifthPanelUnit6);
		} else if (resultCode == 507) {
			fifthPanelTime7 = data.getStringExtra("time");
			fifthPanelCount7 = data.getStringExtra("count");
			fifthPanelUnit7 = data.getStringExtra("unit");
			fifthPanelTimeText7.setText(fifthPanelTime7);
			fifthPanelQuantityText7.setText(fifthPanelCount7 + " "
					+ fifthPanelUnit7);
		} else if (resultCode == 508) {
			fifthPanelTime8 = data.getStringExtra("time");
			fifthPanelCount8 = data.getStringExtra("count");
			fifthPanelUnit8 = data.getStringExtra("unit");
			fifthPanelTimeText8.setText(fifthPanelTime8);
			fifthPanelQuantityText8.setText(fifthPanelCount8 + " "
					+ fifthPanelUnit8);
		} else if (resultCode == 509) {
			fifthPanelTime9 = data.getStringExtra("time");
			fifthPanelCount9 = data.getStringExtra("count");
			fifthPanelUnit9 = data.getStringExtra("unit");
			fifthPanelTimeText9.setText(fifthPanelTime9);
			fifthPanelQuantityText9.setText(fifthPanelCount9 + " "
					+ fifthPanelUnit9);
		} else if (resultCode == 510) {
			fifthPanelTime10 = data.getStringExtra("time");
			fifthPanelCount10 = data.getStringExtra("count");
			fifthPanelUnit10 = data.getStringExtra("unit");
			fifthPanelTimeText10.setText(fifthPanelTime10);
			fifthPanelQuantityText10.setText(fifthPanelCount10 + " "
					+ fifthPanelUnit10);
		} else if (resultCode == 511) {
			fifthPanelTime11 = data.getStringExtra("time");
			fifthPanelCount11 = data.getStringExtra("count");
			fifthPanelUnit11 = data.getStringExtra("unit");
			fifthPanelTimeText11.setText(fifthPanelTime11);
			fifthPanelQuantityText11.setText(fifthPanelCount11 + " "
					+ fifthPanelUnit11);
		} else if (resultCode == 512) {
			fifthPanelTime12 = data.getStringExtra("time");
			fifthPanelCount12 = data.getStringExtra("count");
			fifthPanelUnit12 = data.getStringExtra("unit");
			fifthPanelTimeText12.setText(fifthPanelTime12);
			fifthPanelQuantityText12.setText(fifthPanelCount12 + " "
					+ fifthPanelUnit12);
		}
	}

	@Override
	public void onClick(View v) 
	{
		// Matches the clicked view's id against the rows this activity registered itself for in
		// the init methods, and starts a child screen. The same number goes into the "index" extra
		// and the request code, and onActivityResult expects it back as the result code.
		switch (v.getId()) 
		{
		// First panel's frequency row: the frequency screen, number 100.
		case 2131361902:
		{
			// The "index" extra tells the started screen which panel or row it serves;
			// onActivityResult's branches depend on getting that number back.
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPlanActivity.class);
			intent.putExtra("index", 100);
			startActivityForResult(intent, 100);
			break;
		}
		// First panel's time rows 1 to 12 map to 101 to 112 in row order.
		case 2131361904:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 101);
			startActivityForResult(intent, 101);
			break;
		}
		case 2131361907:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 102);
			startActivityForResult(intent, 102);
			break;
		}
		case 2131361910:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 103);
			startActivityForResult(intent, 103);
			break;
		}
		case 2131361913:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 104);
			startActivityForResult(intent, 104);
			break;
		}
		case 2131361916:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 105);
			startActivityForResult(intent, 105);
			break;
		}
		case 2131361919:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 106);
			startActivityForResult(intent, 106);
			break;
		}
		case 2131361922:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 107);
			startActivityForResult(intent, 107);
			break;
		}
		case 2131361925:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 108);
			startActivityForResult(intent, 108);
			break;
		}
		case 2131361928:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 109);
			startActivityForResult(intent, 109);
			break;
		}
		case 2131361931:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 110);
			startActivityForResult(intent, 110);
			break;
		}
		case 2131361934:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 111);
			startActivityForResult(intent, 111);
			break;
		}
		case 2131361937:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 112);
			startActivityForResult(intent, 112);
			break;
		}
		// First panel's cycle row: the cycle screen, number 1000.
		case 2131361941:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPeriodActivity.class);
			intent.putExtra("index", 1000);
			startActivityForResult(intent, 1000);
			break;
		}
		// Second panel's frequency row: number 200.
		case 2131361956:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPlanActivity.class);
			intent.putExtra("index", 200);
			startActivityForResult(intent, 200);
			break;
		}
		// Second panel's time rows map to 201 to 212.
		case 2131361958:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 201);
			startActivityForResult(intent, 201);
			break;
		}
		case 2131361961:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 202);
			startActivityForResult(intent, 202);
			break;
		}
		case 2131361964:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 203);
			startActivityForResult(intent, 203);
			break;
		}
		case 2131361967:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 204);
			startActivityForResult(intent, 204);
			break;
		}
		case 2131361970:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 205);
			startActivityForResult(intent, 205);
			break;
		}
		case 2131361973:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 206);
			startActivityForResult(intent, 206);
			break;
		}
		case 2131361976:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 207);
			startActivityForResult(intent, 207);
			break;
		}
		case 2131361979:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 208);
			startActivityForResult(intent, 208);
			break;
		}
		case 2131361982:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 209);
			startActivityForResult(intent, 209);
			break;
		}
		case 2131361985:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 210);
			startActivityForResult(intent, 210);
			break;
		}
		case 2131361988:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 211);
			startActivityForResult(intent, 211);
			break;
		}
		case 2131361991:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 212);
			startActivityForResult(intent, 212);
			break;
		}
		// Second panel's cycle row: number 2000.
		case 2131361995:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPeriodActivity.class);
			intent.putExtra("index", 2000);
			startActivityForResult(intent, 2000);
			break;
		}
		// Third panel's frequency row: number 300.
		case 2131362011:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPlanActivity.class);
			intent.putExtra("index", 300);
			startActivityForResult(intent, 300);
			break;
		}
		// Third panel's time rows map to 301 to 312.
		case 2131362013:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 301);
			startActivityForResult(intent, 301);
			break;
		}
		case 2131362016:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 302);
			startActivityForResult(intent, 302);
			break;
		}
		case 2131362019:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 303);
			startActivityForResult(intent, 303);
			break;
		}
		case 2131362022:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 304);
			startActivityForResult(intent, 304);
			break;
		}
		case 2131362025:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 305);
			startActivityForResult(intent, 305);
			break;
		}
		case 2131362028:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 306);
			startActivityForResult(intent, 306);
			break;
		}
		case 2131362031:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 307);
			startActivityForResult(intent, 307);
			break;
		}
		case 2131362034:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 308);
			startActivityForResult(intent, 308);
			break;
		}
		case 2131362037:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 309);
			startActivityForResult(intent, 309);
			break;
		}
		case 2131362040:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 310);
			startActivityForResult(intent, 310);
			break;
		}
		case 2131362043:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 311);
			startActivityForResult(intent, 311);
			break;
		}
		case 2131362046:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 312);
			startActivityForResult(intent, 312);
			break;
		}
		// Third panel's cycle row: number 3000.
		case 2131362050:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPeriodActivity.class);
			intent.putExtra("index", 3000);
			startActivityForResult(intent, 3000);
			break;
		}
		// Fourth panel's frequency row: number 400.
		case 2131362066:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPlanActivity.class);
			intent.putExtra("index", 400);
			startActivityForResult(intent, 400);
			break;
		}
		// Fourth panel's time rows map to 401 to 412.
		case 2131362068:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 401);
			startActivityForResult(intent, 401);
			break;
		}
		case 2131362071:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 402);
			startActivityForResult(intent, 402);
			break;
		}
		case 2131362074:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 403);
			startActivityForResult(intent, 403);
			break;
		}
		case 2131362077:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 404);
			startActivityForResult(intent, 404);
			break;
		}
		case 2131362080:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 405);
			startActivityForResult(intent, 405);
			break;
		}
		case 2131362083:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 406);
			startActivityForResult(intent, 406);
			break;
		}
		case 2131362086:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 407);
			startActivityForResult(intent, 407);
			break;
		}
		case 2131362089:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 408);
			startActivityForResult(intent, 408);
			break;
		}
		case 2131362092:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 409);
			startActivityForResult(intent, 409);
			break;
		}
		case 2131362095:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 410);
			startActivityForResult(intent, 410);
			break;
		}
		case 2131362098:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 411);
			startActivityForResult(intent, 411);
			break;
		}
		case 2131362101:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 412);
			startActivityForResult(intent, 412);
			break;
		}
		// Fourth panel's cycle row: number 4000.
		case 2131362105:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPeriodActivity.class);
			intent.putExtra("index", 4000);
			startActivityForResult(intent, 4000);
			break;
		}
		// Fifth panel's frequency row: number 500.
		case 2131362121:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPlanActivity.class);
			intent.putExtra("index", 500);
			startActivityForResult(intent, 500);
			break;
		}
		// Fifth panel's time rows map to 501 to 512.
		case 2131362123:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 501);
			startActivityForResult(intent, 501);
			break;
		}
		case 2131362126:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 502);
			startActivityForResult(intent, 502);
			break;
		}
		case 2131362129:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 503);
			startActivityForResult(intent, 503);
			break;
		}
		case 2131362132:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 504);
			startActivityForResult(intent, 504);
			break;
		}
		case 2131362135:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 505);
			startActivityForResult(intent, 505);
			break;
		}
		case 2131362138:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 506);
			startActivityForResult(intent, 506);
			break;
		}
		case 2131362141:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 507);
			startActivityForResult(intent, 507);
			break;
		}
		case 2131362144:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 508);
			startActivityForResult(intent, 508);
			break;
		}
		case 2131362147:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 509);
			startActivityForResult(intent, 509);
			break;
		}
		case 2131362150:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 510);
			startActivityForResult(intent, 510);
			break;
		}
		case 2131362153:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 511);
			startActivityForResult(intent, 511);
			break;
		}
		case 2131362156:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugTimeActivity.class);
			intent.putExtra("index", 512);
			startActivityForResult(intent, 512);
			break;
		}
		// Fifth panel's cycle row: number 5000.
		case 2131362160:
		{
			Intent intent = new Intent(AddDrugNotifyActivity.this, AddTakeDrugPeriodActivity.class);
			intent.putExtra("index", 5000);
			startActivityForResult(intent, 5000);
			break;
		}
		// Views with other ids that share this listener are ignored.
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature, which follows, has to run before any setContentView, or the
		// platform throws.
		super.onCreate(savedInstanceState);
		// 无标题界面
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// All five panel layouts are inflated here in one go, so switching panels later reuses the
		// same view trees and the values entered on them.
		LayoutInflater inflater = LayoutInflater.from(AddDrugNotifyActivity.this);
		// 加载服药计划的五个页面
		firstPanelLayout = inflater.inflate(2130903046, null);
		secondPanelLayout = inflater.inflate(2130903047, null);
		thirdPanelLayout = inflater.inflate(2130903048, null);
		fourthPanelLayout = inflater.inflate(2130903049, null);
		fifthPanelLayout = inflater.inflate(2130903050, null);
		// Defaults are seeded before any view lookup, so even a plan whose rows were never edited
		// has times, counts and units to save.
		setDefaultTimes();

		Intent intent = getIntent();
		// add 还是 update
		actionType = intent.getStringExtra("type");
		// remindId names the Remind that savePlans fetches. The first panel becomes the content
		// view before initFirstPanel runs, because that method searches it with findViewById.
		remindId = intent.getStringExtra("remindId");
		// 设置视图为第一页
		setContentView(firstPanelLayout);
		//初始化第一个页面控件
		initFirstPanel();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	/*
	 * 返回键按下时显示退出确认框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the screen stays open until the dialog is answered.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirmDialog();
			return true;
		}
		// Other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		// The analytics page pause pairs with the onResume call below, so time on this screen is
		// measured between them.
		AVAnalytics.onPause(this);       //对本页进行统计
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Starts the analytics page measurement that onPause ends.
		AVAnalytics.onResume(this);      //对本页进行统计
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}

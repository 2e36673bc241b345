/*
 * Integer IDs for layout resources, one per layout name, used wherever code sets or inflates a
 * layout, for example through BaseActivity.setContentView(int). They are compile-time constants
 * that javac copies into each class that reads them, so a change here only reaches classes
 * compiled afterward. The fields are sorted by name and their values run consecutively, one apart,
 * from 2130903040 upward.
 */
package com.ixvevik.zaihu;

public final class R$layout {
    /**
     * Passing any of these IDs to BaseActivity.setContentView(int) also runs initViews, which
     * looks up title_back and title_text in the loaded layout. If no title_back view exists,
     * findViewById returns null and setting its click listener throws NullPointerException, so a
     * screen extending BaseActivity needs both views in its layout.
     */
    public static final int activity_about_main = 2130903040;
    public static final int activity_add_contact_person = 2130903041;
    public static final int activity_add_drug = 2130903042;
    /**
     * activity_add_drug2 directly follows activity_add_drug, so its value is one higher
     * (2130903043 against 2130903042); each numbered variant is its own field, so code must name
     * the exact variant it wants.
     */
    public static final int activity_add_drug2 = 2130903043;
    public static final int activity_add_drug_friend = 2130903044;
    public static final int activity_add_drug_name = 2130903045;
    public static final int activity_add_drug_notify = 2130903046;
    /**
     * activity_add_drug_notify through activity_add_drug_notify5 take 2130903046 to 2130903050;
     * the numbered names sort after the bare one, so name order and value order agree here.
     */
    public static final int activity_add_drug_notify2 = 2130903047;
    public static final int activity_add_drug_notify3 = 2130903048;
    public static final int activity_add_drug_notify4 = 2130903049;
    public static final int activity_add_drug_notify5 = 2130903050;
    public static final int activity_add_image_favorite = 2130903051;
    public static final int activity_add_measurement_main = 2130903052;
    public static final int activity_add_medata_reaction = 2130903053;
    public static final int activity_add_medical_history_main = 2130903054;
    public static final int activity_add_take_drug_plan = 2130903055;
    public static final int activity_add_take_drug_schedule = 2130903056;
    public static final int activity_add_take_drug_time = 2130903057;
    public static final int activity_add_text_favorite = 2130903058;
    public static final int activity_add_vital_main = 2130903059;
    public static final int activity_adddruggreet = 2130903060;
    public static final int activity_alarm_information = 2130903061;
    public static final int activity_alarmguide = 2130903062;
    /**
     * The body_data layouts, from blood pressure through waistline, take 2130903063 to 2130903071
     * in name order, and activity_body_measurement_main follows at 2130903072.
     */
    public static final int activity_body_data_blood_pressure_main = 2130903063;
    public static final int activity_body_data_bodyfat_main = 2130903064;
    public static final int activity_body_data_heart_rate_main = 2130903065;
    public static final int activity_body_data_height_main = 2130903066;
    public static final int activity_body_data_hipline_main = 2130903067;
    public static final int activity_body_data_mass_main = 2130903068;
    public static final int activity_body_data_respiratory_rate_main = 2130903069;
    public static final int activity_body_data_temperature_main = 2130903070;
    public static final int activity_body_data_waistline_main = 2130903071;
    public static final int activity_body_measurement_main = 2130903072;
    public static final int activity_common_disease = 2130903073;
    public static final int activity_contact_we_main = 2130903074;
    public static final int activity_create_medical_idmain = 2130903075;
    public static final int activity_drug_detail = 2130903076;
    public static final int activity_drug_dictionary = 2130903077;
    public static final int activity_drug_friend_detail = 2130903078;
    public static final int activity_drug_friend_main = 2130903079;
    public static final int activity_drug_kit_main = 2130903080;
    public static final int activity_drug_main = 2130903081;
    public static final int activity_drug_use_detail = 2130903082;
    public static final int activity_drug_use_main = 2130903083;
    public static final int activity_explainmain = 2130903084;
    public static final int activity_explorer_main = 2130903085;
    public static final int activity_family_medical_history_main = 2130903086;
    public static final int activity_favorite_image = 2130903087;
    public static final int activity_favorite_image_preview = 2130903088;
    public static final int activity_favorite_info = 2130903089;
    public static final int activity_favorite_main = 2130903090;
    public static final int activity_favorite_text = 2130903091;
    public static final int activity_favorite_use_drug = 2130903092;
    public static final int activity_feedback_main = 2130903093;
    public static final int activity_greet_view_main = 2130903094;
    public static final int activity_guidance_view_main = 2130903095;
    public static final int activity_health_data_main = 2130903096;
    public static final int activity_image_favorite_details = 2130903097;
    public static final int activity_information_detail = 2130903098;
    public static final int activity_information_main = 2130903099;
    public static final int activity_init_software_password = 2130903100;
    public static final int activity_life_time_main = 2130903101;
    public static final int activity_login_main = 2130903102;
    public static final int activity_main = 2130903103;
    public static final int activity_me_main = 2130903104;
    public static final int activity_measurement_detail_main = 2130903105;
    public static final int activity_medical_history_detail = 2130903106;
    public static final int activity_medical_id_detail = 2130903107;
    public static final int activity_medical_idmain = 2130903108;
    public static final int activity_medicine_science = 2130903109;
    public static final int activity_member_main = 2130903110;
    public static final int activity_message_main = 2130903111;
    public static final int activity_modify_password = 2130903112;
    public static final int activity_nofity_mode = 2130903113;
    public static final int activity_personage_setting_main = 2130903114;
    public static final int activity_preview_or_delete = 2130903115;
    public static final int activity_public_health = 2130903116;
    public static final int activity_reaction_main = 2130903117;
    public static final int activity_register = 2130903118;
    public static final int activity_reset_password = 2130903119;
    public static final int activity_ring_select = 2130903120;
    public static final int activity_search = 2130903121;
    public static final int activity_search_drug = 2130903122;
    public static final int activity_search_result_main = 2130903123;
    public static final int activity_security_mode = 2130903124;
    public static final int activity_self_medical_history_main = 2130903125;
    public static final int activity_serious_disease = 2130903126;
    public static final int activity_setting_main = 2130903127;
    /**
     * activity_take_drug_detail, activity_take_drug_detail2 and activity_take_drug_detail3 are
     * 2130903128, 2130903129 and 2130903130, and activity_take_drug_time_detail follows at
     * 2130903131 because detail sorts before time.
     */
    public static final int activity_take_drug_detail = 2130903128;
    public static final int activity_take_drug_detail2 = 2130903129;
    public static final int activity_take_drug_detail3 = 2130903130;
    public static final int activity_take_drug_time_detail = 2130903131;
    public static final int activity_use_drug_history_main = 2130903132;
    public static final int activity_use_drug_reference_main = 2130903133;
    public static final int activity_use_help_main = 2130903134;
    public static final int activity_user_information_main = 2130903135;
    public static final int activity_user_manual = 2130903136;
    public static final int activity_verify_sms = 2130903137;
    public static final int activity_vital_details_main = 2130903138;
    public static final int activity_vital_explain_main = 2130903139;
    public static final int activity_vital_main = 2130903140;
    /**
     * From add_favorite_image_adapter on, the names no longer start with activity_, yet the values
     * continue the same run with no gap (2130903140, then 2130903141). Every ID here has the same
     * int type, so passing a row layout ID where a screen layout is expected compiles without
     * complaint; only the name tells them apart.
     */
    public static final int add_favorite_image_adapter = 2130903141;
    public static final int add_to_weixin_dialog = 2130903142;
    public static final int blood_type_dialog = 2130903143;
    public static final int body_measurement_listview = 2130903144;
    public static final int contact_person_show = 2130903145;
    public static final int drug_detail_listview = 2130903146;
    public static final int drug_kit_adapter = 2130903147;
    public static final int drug_time_listview = 2130903148;
    public static final int drugimage_del = 2130903149;
    public static final int emergency_contact_adapter = 2130903150;
    public static final int favorite_del = 2130903151;
    public static final int favorite_type = 2130903152;
    public static final int fragment_add_drug_notify_override = 2130903153;
    public static final int fragment_drug_plan = 2130903154;
    public static final int fragment_reference_before_usedrug = 2130903155;
    public static final int fragment_reference_can_usedrug = 2130903156;
    public static final int fragment_reference_when_usedrug = 2130903157;
    /**
     * The fragment_ layouts take 2130903153 to 2130903158 and are sorted by full name, so
     * fragment_usedrug comes after the three fragment_reference_ entries.
     */
    public static final int fragment_usedrug = 2130903158;
    public static final int friend_adapter = 2130903159;
    public static final int friend_remind_adapter = 2130903160;
    public static final int get_delay_type = 2130903161;
    public static final int get_image_type = 2130903162;
    public static final int image_favorite_adapter = 2130903163;
    public static final int infor_favorite_adapter = 2130903164;
    public static final int item_expandable_group = 2130903165;
    public static final int item_icon = 2130903166;
    public static final int item_message_main = 2130903167;
    public static final int item_mylistview = 2130903168;
    public static final int item_titie_bar = 2130903169;
    public static final int item_usedrughistory = 2130903170;
    public static final int item_usedrugnow = 2130903171;
    public static final int layout_add_drug_item = 2130903172;
    /**
     * Layouts whose names end in _dialog are not grouped, because sorting by full name scatters
     * them: blood_type_dialog is 2130903143 while time_guide_dialog is 2130903189, so the suffix
     * gives no hint of the value.
     */
    public static final int loading_dialog = 2130903173;
    public static final int present_medical_history = 2130903174;
    public static final int public_health_adapter = 2130903175;
    public static final int show_medical_history = 2130903176;
    public static final int show_search_history_view = 2130903177;
    /**
     * The six skyblue_ layouts take 2130903178 to 2130903183 and sit between
     * show_search_history_view and take_drug_time_detail_adapter.
     */
    public static final int skyblue_editpage = 2130903178;
    public static final int skyblue_editpage_at_layout = 2130903179;
    public static final int skyblue_editpage_inc_image_layout = 2130903180;
    public static final int skyblue_share_actionbar = 2130903181;
    public static final int skyblue_share_platform_list = 2130903182;
    public static final int skyblue_share_platform_list_item = 2130903183;
    public static final int take_drug_time_detail_adapter = 2130903184;
    public static final int takedrug_detail_remark_icon = 2130903185;
    public static final int text_favorite_adapter = 2130903186;
    public static final int textview = 2130903187;
    public static final int time_frequency_dialog = 2130903188;
    public static final int time_guide_dialog = 2130903189;
    public static final int user_havenot_login = 2130903190;
    public static final int xlistview_footer = 2130903191;
    /**
     * xlistview_header, 2130903192, is the highest value here, so the layout IDs span 153
     * consecutive values starting at 2130903040.
     */
    public static final int xlistview_header = 2130903192;
}

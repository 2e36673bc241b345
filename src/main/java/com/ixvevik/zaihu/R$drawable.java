/*
 * Holds 550 named int constants whose values climb by exactly one per field, from 0x7f020000 on
 * the first to 0x7f020225 on the last, so every name maps to a distinct number and together they
 * form one range with no gaps. Nothing runs or changes at run time; other code only reads the
 * fields to pick an entry by name. Each field is a static final int set from a literal, so Java
 * treats it as a compile-time constant: readers get the value copied into their own class files,
 * and the fields can serve as switch case labels. The names appear sorted by character code, and
 * each value equals 0x7f020000 plus the field's zero-based position in that order.
 */
package com.ixvevik.zaihu;

/**
 * Being final, the class can't be subclassed, and since no constructor is written Java supplies a
 * public no-argument one. An instance holds no state, so every use goes through the static fields,
 * as in R$drawable.pill. The $ is an ordinary identifier character here, so the class is
 * referenced by exactly that spelling.
 */
public final class R$drawable {
    /**
     * Position 0 in the sorted order, so it takes the base value 0x7f020000 itself; value =
     * 0x7f020000 + position holds for every later field. Because values are inlined into readers
     * at compile time, a class built against one set of numbers keeps those numbers, even if this
     * table changes, until that class is compiled again.
     */
    public static final int abouticon = 0x7f020000;
    /**
     * Follows abouticon because, after the shared prefix about, 'u' (0x75) sorts above 'i' (0x69);
     * position 1 gives 0x7f020001.
     */
    public static final int aboutus = 0x7f020001;
    /**
     * Names starting add_ come before every addnotify name because the underscore, 0x5F, sorts
     * below the letter n, 0x6E; so add_image_button ends this run at 0x7f020005 and addnotify_but
     * takes 0x7f020006.
     */
    public static final int add_drug_album = 0x7f020002;
    public static final int add_drug_camera = 0x7f020003;
    public static final int add_image = 0x7f020004;
    public static final int add_image_button = 0x7f020005;
    public static final int addnotify_but = 0x7f020006;
    /**
     * A name sorts ahead of its longer extensions, since a prefix comes before any string it
     * begins: addnotify_but1 is 0x7f020007, then addnotify_but1_empty 0x7f020008,
     * addnotify_but1_select 0x7f020009 and addnotify_but1_select_empty 0x7f02000a, and only then
     * addnotify_but2 at 0x7f02000b.
     */
    public static final int addnotify_but1 = 0x7f020007;
    public static final int addnotify_but1_empty = 0x7f020008;
    public static final int addnotify_but1_select = 0x7f020009;
    public static final int addnotify_but1_select_empty = 0x7f02000a;
    /**
     * From here each numbered name is followed at +1 by its _select partner, through
     * addnotify_but5 at 0x7f020011 and addnotify_but5_select at 0x7f020012.
     */
    public static final int addnotify_but2 = 0x7f02000b;
    public static final int addnotify_but2_select = 0x7f02000c;
    public static final int addnotify_but3 = 0x7f02000d;
    public static final int addnotify_but3_select = 0x7f02000e;
    public static final int addnotify_but4 = 0x7f02000f;
    public static final int addnotify_but4_select = 0x7f020010;
    public static final int addnotify_but5 = 0x7f020011;
    public static final int addnotify_but5_select = 0x7f020012;
    /**
     * Placed after the whole addnotify run because addr sorts above addn; its position 19 gives
     * 0x13 in the low part.
     */
    public static final int address_book = 0x7f020013;
    /**
     * Three stems, each with an unsuffixed, a 1 and a 2 form, fill 0x7f020014 to 0x7f02001c;
     * later, skip and use appear in that order because l < s < u.
     */
    public static final int alarm_later = 0x7f020014;
    public static final int alarm_later1 = 0x7f020015;
    public static final int alarm_later2 = 0x7f020016;
    public static final int alarm_skip = 0x7f020017;
    public static final int alarm_skip1 = 0x7f020018;
    public static final int alarm_skip2 = 0x7f020019;
    public static final int alarm_use = 0x7f02001a;
    public static final int alarm_use1 = 0x7f02001b;
    public static final int alarm_use2 = 0x7f02001c;
    /**
     * Lands after alarm_use2 rather than before the underscored names, because 'g' (0x67) sorts
     * above '_' (0x5F).
     */
    public static final int alarmguide = 0x7f02001d;
    public static final int album = 0x7f02001e;
    public static final int album_select = 0x7f02001f;
    /**
     * at, at_bed_time and atdetail show the prefix rule in three steps: the bare name first at
     * 0x7f020020, then '_' before 'd', giving 0x7f020021 and 0x7f020022.
     */
    public static final int at = 0x7f020020;
    public static final int at_bed_time = 0x7f020021;
    public static final int atdetail = 0x7f020022;
    /**
     * The two names share one stem and are ordered by 'c' < 'u', so they differ by one in value:
     * 0x7f020023 and 0x7f020024.
     */
    public static final int auth_follow_cb_chd = 0x7f020023;
    public static final int auth_follow_cb_unc = 0x7f020024;
    public static final int auth_title_back = 0x7f020025;
    /**
     * The bare name bg takes 0x7f020026 (position 38) and every bg_ name follows it; bg_nav1 to
     * bg_nav4 are the consecutive values 0x7f02002b to 0x7f02002e, so bg_navN equals 0x7f02002a +
     * N.
     */
    public static final int bg = 0x7f020026;
    public static final int bg_before = 0x7f020027;
    public static final int bg_before2 = 0x7f020028;
    public static final int bg_launcher = 0x7f020029;
    public static final int bg_medicine = 0x7f02002a;
    public static final int bg_nav1 = 0x7f02002b;
    public static final int bg_nav2 = 0x7f02002c;
    public static final int bg_nav3 = 0x7f02002d;
    public static final int bg_nav4 = 0x7f02002e;
    public static final int bg_using = 0x7f02002f;
    public static final int bg_using2 = 0x7f020030;
    /**
     * Comes after bg_using2 because 'l' sorts above 'g' in the second letter.
     */
    public static final int blue_point = 0x7f020031;
    public static final int bottom = 0x7f020032;
    public static final int boy_default = 0x7f020033;
    public static final int boy_select = 0x7f020034;
    /**
     * The btn_ names run from 0x7f020035 to 0x7f02003d; buccal and button_cancel follow because
     * btn < buc < but.
     */
    public static final int btn_back_nor = 0x7f020035;
    public static final int btn_before = 0x7f020036;
    public static final int btn_medition = 0x7f020037;
    public static final int btn_pressed = 0x7f020038;
    public static final int btn_style_one_focused = 0x7f020039;
    public static final int btn_style_one_normal = 0x7f02003a;
    public static final int btn_style_one_pressed = 0x7f02003b;
    public static final int btn_unpressed = 0x7f02003c;
    public static final int btn_using = 0x7f02003d;
    public static final int buccal = 0x7f02003e;
    public static final int button_cancel = 0x7f02003f;
    /**
     * camera and camera_select take 0x7f020040 and 0x7f020041, the same base-then-_select pairing
     * used further down for many other names.
     */
    public static final int camera = 0x7f020040;
    public static final int camera_select = 0x7f020041;
    public static final int capsule = 0x7f020042;
    public static final int care_text = 0x7f020043;
    public static final int childbirth = 0x7f020044;
    public static final int citrusgrandis_juice = 0x7f020045;
    public static final int classic_platform_corners_bg = 0x7f020046;
    public static final int coffee = 0x7f020047;
    public static final int cold_storage = 0x7f020048;
    public static final int collocation = 0x7f020049;
    /**
     * complete precedes complete_dissolution as a plain prefix, giving 0x7f02004a then 0x7f02004b.
     */
    public static final int complete = 0x7f02004a;
    public static final int complete_dissolution = 0x7f02004b;
    public static final int contraindicated_in_pregnancy = 0x7f02004c;
    public static final int dawn = 0x7f02004d;
    public static final int delete_selector = 0x7f02004e;
    public static final int dialog_bg = 0x7f02004f;
    public static final int dialog_circle_bg_style = 0x7f020050;
    public static final int dining = 0x7f020051;
    /**
     * The dis names split at the word after the underscore, d before u, and
     * dissolve_under_to_tongue and dividers_gray_vertical (0x7f020055) follow because diss < divi.
     */
    public static final int disable_during_lactation = 0x7f020052;
    public static final int disable_under_18_ages = 0x7f020053;
    public static final int dissolve_under_to_tongue = 0x7f020054;
    public static final int dividers_gray_vertical = 0x7f020055;
    public static final int dot_gy = 0x7f020056;
    public static final int dot_turquoise = 0x7f020057;
    /**
     * The drug_ run starts here at 0x7f020058 (position 88). Where a _select partner exists it
     * sits at +1 from its base, so capsule is 0x7f020058 and its partner 0x7f020059; drug_driving
     * and drug_search have no partner, so the pairs can't be located by a fixed stride from the
     * start of the run.
     */
    public static final int drug_capsule = 0x7f020058;
    public static final int drug_capsule_select = 0x7f020059;
    public static final int drug_driving = 0x7f02005a;
    public static final int drug_else = 0x7f02005b;
    public static final int drug_else_select = 0x7f02005c;
    public static final int drug_inhalant = 0x7f02005d;
    public static final int drug_inhalant_select = 0x7f02005e;
    public static final int drug_liquid = 0x7f02005f;
    public static final int drug_liquid_select = 0x7f020060;
    public static final int drug_mastic = 0x7f020061;
    public static final int drug_mastic_select = 0x7f020062;
    public static final int drug_novopen = 0x7f020063;
    public static final int drug_novopen_select = 0x7f020064;
    public static final int drug_particle = 0x7f020065;
    public static final int drug_particle_select = 0x7f020066;
    public static final int drug_patch = 0x7f020067;
    public static final int drug_patch_select = 0x7f020068;
    public static final int drug_pill = 0x7f020069;
    public static final int drug_pill_select = 0x7f02006a;
    public static final int drug_search = 0x7f02006b;
    public static final int drug_skip_gy = 0x7f02006c;
    public static final int drug_skip_turquoise = 0x7f02006d;
    public static final int drug_stillicide = 0x7f02006e;
    public static final int drug_stillicide_select = 0x7f02006f;
    public static final int drug_suppository = 0x7f020070;
    public static final int drug_suppository_select = 0x7f020071;
    public static final int drug_troche = 0x7f020072;
    public static final int drug_troche_select = 0x7f020073;
    /**
     * The forms of each stem sort as stem, stem2, stem2_big, because the bare stem is a prefix of
     * the others and 2 is a prefix of 2_big; drug_use_reference_gy is 0x7f020074 and
     * drug_use_reference_turquoise2_big ends the group at 0x7f020079.
     */
    public static final int drug_use_reference_gy = 0x7f020074;
    public static final int drug_use_reference_gy2 = 0x7f020075;
    public static final int drug_use_reference_gy2_big = 0x7f020076;
    public static final int drug_use_reference_turquoise = 0x7f020077;
    public static final int drug_use_reference_turquoise2 = 0x7f020078;
    public static final int drug_use_reference_turquoise2_big = 0x7f020079;
    /**
     * This group adds a fourth form ending in 3, which sorts after 2_big because '3' > '2'; the
     * eight entries fill 0x7f02007a to 0x7f020081.
     */
    public static final int drug_yet_take_gy = 0x7f02007a;
    public static final int drug_yet_take_gy2 = 0x7f02007b;
    public static final int drug_yet_take_gy2_big = 0x7f02007c;
    public static final int drug_yet_take_gy3 = 0x7f02007d;
    public static final int drug_yet_take_turquoise = 0x7f02007e;
    public static final int drug_yet_take_turquoise2 = 0x7f02007f;
    public static final int drug_yet_take_turquoise2_big = 0x7f020080;
    public static final int drug_yet_take_turquoise3 = 0x7f020081;
    /**
     * Comes after every drug_ name because 'h' (0x68) sorts above '_' (0x5F), taking position 130,
     * 0x82 in the low part.
     */
    public static final int drughavenotdrug = 0x7f020082;
    public static final int eat_capsule = 0x7f020083;
    public static final int edittext_back = 0x7f020084;
    public static final int elsedrug = 0x7f020085;
    public static final int enouth_water = 0x7f020086;
    public static final int enter = 0x7f020087;
    public static final int ephebe_default = 0x7f020088;
    public static final int ephebe_select = 0x7f020089;
    public static final int evening = 0x7f02008a;
    public static final int familynothing = 0x7f02008b;
    public static final int fasting = 0x7f02008c;
    public static final int female_youth_default = 0x7f02008d;
    public static final int female_youth_select = 0x7f02008e;
    public static final int fifteen_minutes_before_meal = 0x7f02008f;
    public static final int finish_chewing = 0x7f020090;
    public static final int for_external_use = 0x7f020091;
    public static final int fourty_degrees_below = 0x7f020092;
    public static final int fourweak = 0x7f020093;
    public static final int frame = 0x7f020094;
    public static final int frequency1 = 0x7f020095;
    /**
     * friend_phone precedes friendhavenotdrug because '_' sorts below 'h', the same rule that put
     * the drug_ names before drughavenotdrug.
     */
    public static final int friend_phone = 0x7f020096;
    public static final int friendhavenotdrug = 0x7f020097;
    /**
     * grandma and grandpa each pair a _default name with a _select name at +1: 0x7f020098 and
     * 0x7f020099, then 0x7f02009a and 0x7f02009b. The same default-then-select order recurs for
     * later stems because 'd' sorts below 's'.
     */
    public static final int grandma_default = 0x7f020098;
    public static final int grandma_select = 0x7f020099;
    public static final int grandpa_default = 0x7f02009a;
    public static final int grandpa_select = 0x7f02009b;
    public static final int green_affirm = 0x7f02009c;
    public static final int green_colour = 0x7f02009d;
    /**
     * greet1 to greet5 are five consecutive values, so greetN equals 0x7f02009d + N; greet follows
     * green because 't' > 'n'.
     */
    public static final int greet1 = 0x7f02009e;
    public static final int greet2 = 0x7f02009f;
    public static final int greet3 = 0x7f0200a0;
    public static final int greet4 = 0x7f0200a1;
    public static final int greet5 = 0x7f0200a2;
    public static final int guide_dot_brown = 0x7f0200a3;
    public static final int guide_dot_white = 0x7f0200a4;
    public static final int guide_round = 0x7f0200a5;
    public static final int gy_background = 0x7f0200a6;
    public static final int heavier_default = 0x7f0200a7;
    public static final int heavier_select = 0x7f0200a8;
    /**
     * Sixteen consecutive entries run from 0x7f0200a9 for suffix 01 to 0x7f0200b8 for suffix 16,
     * so the value for suffix NN is 0x7f0200a8 + NN. Because each suffix has two digits, character
     * order here matches numeric order; a one-digit 2 would have sorted after 16.
     */
    public static final int huiyongyao01 = 0x7f0200a9;
    public static final int huiyongyao02 = 0x7f0200aa;
    public static final int huiyongyao03 = 0x7f0200ab;
    public static final int huiyongyao04 = 0x7f0200ac;
    public static final int huiyongyao05 = 0x7f0200ad;
    public static final int huiyongyao06 = 0x7f0200ae;
    public static final int huiyongyao07 = 0x7f0200af;
    public static final int huiyongyao08 = 0x7f0200b0;
    public static final int huiyongyao09 = 0x7f0200b1;
    public static final int huiyongyao10 = 0x7f0200b2;
    public static final int huiyongyao11 = 0x7f0200b3;
    public static final int huiyongyao12 = 0x7f0200b4;
    public static final int huiyongyao13 = 0x7f0200b5;
    public static final int huiyongyao14 = 0x7f0200b6;
    public static final int huiyongyao15 = 0x7f0200b7;
    public static final int huiyongyao16 = 0x7f0200b8;
    /**
     * Follows the run above because 'y' sorts above 'u' in the second letter, and ic_launcher at
     * 0x7f0200ba comes right after it.
     */
    public static final int hypohepatia = 0x7f0200b9;
    public static final int ic_launcher = 0x7f0200ba;
    public static final int ic_search = 0x7f0200bb;
    public static final int icon_image = 0x7f0200bc;
    public static final int icon_user = 0x7f0200bd;
    public static final int if_need = 0x7f0200be;
    public static final int iknow = 0x7f0200bf;
    /**
     * The 22 image_ names fill 0x7f0200c0 to 0x7f0200d5; img_cancel comes next at 0x7f0200d6
     * because ima sorts below img.
     */
    public static final int image_accomplish = 0x7f0200c0;
    public static final int image_addbutton = 0x7f0200c1;
    public static final int image_book = 0x7f0200c2;
    public static final int image_cautious = 0x7f0200c3;
    public static final int image_delete = 0x7f0200c4;
    public static final int image_delete_button = 0x7f0200c5;
    public static final int image_delete_medical = 0x7f0200c6;
    public static final int image_green_background = 0x7f0200c7;
    public static final int image_medical_create = 0x7f0200c8;
    public static final int image_medical_icon = 0x7f0200c9;
    public static final int image_reference_default = 0x7f0200ca;
    public static final int image_reference_qian = 0x7f0200cb;
    public static final int image_reference_usedrug = 0x7f0200cc;
    public static final int image_reference_zhong = 0x7f0200cd;
    public static final int image_remind = 0x7f0200ce;
    public static final int image_search = 0x7f0200cf;
    public static final int image_storage = 0x7f0200d0;
    public static final int image_submit = 0x7f0200d1;
    public static final int image_true = 0x7f0200d2;
    public static final int image_use_favorite = 0x7f0200d3;
    public static final int image_warning = 0x7f0200d4;
    public static final int image_white_background = 0x7f0200d5;
    public static final int img_cancel = 0x7f0200d6;
    /**
     * info_ names precede inhalant because 'f' < 'h' in the third letter; info_favorite and its
     * _select partner sit at 0x7f0200d7 and 0x7f0200d8.
     */
    public static final int info_favorite = 0x7f0200d7;
    public static final int info_favorite_select = 0x7f0200d8;
    public static final int info_text_size = 0x7f0200d9;
    public static final int inhalant = 0x7f0200da;
    public static final int keep_dry = 0x7f0200db;
    public static final int keep_in_dark_place = 0x7f0200dc;
    /**
     * Sorts ahead of keep_out_of_the_sun only at the letter after the shared keep_out_of_the_
     * prefix, 'r' before 's'.
     */
    public static final int keep_out_of_the_reach_of_children = 0x7f0200dd;
    public static final int keep_out_of_the_sun = 0x7f0200de;
    public static final int lassock_default = 0x7f0200df;
    public static final int lassock_select = 0x7f0200e0;
    public static final int less_default = 0x7f0200e1;
    public static final int less_select = 0x7f0200e2;
    public static final int light_blue_point = 0x7f0200e3;
    public static final int line_parting = 0x7f0200e4;
    public static final int liquid = 0x7f0200e5;
    public static final int liquor = 0x7f0200e6;
    public static final int login_background = 0x7f0200e7;
    public static final int login_button_bg = 0x7f0200e8;
    public static final int login_edit_normal = 0x7f0200e9;
    public static final int login_edit_pressed = 0x7f0200ea;
    /**
     * Follows login_edit_pressed because '_' sorts below 't', though both names start with
     * login_edit.
     */
    public static final int login_edittext_bg = 0x7f0200eb;
    public static final int login_password = 0x7f0200ec;
    public static final int login_phone = 0x7f0200ed;
    /**
     * The 37 logo_ names run from 0x7f0200ee to 0x7f020112 and have no _checked partners, unlike
     * the skyblue_logo_ block further down, so an offset inside one block doesn't carry over to
     * the other.
     */
    public static final int logo_bluetooth = 0x7f0200ee;
    public static final int logo_douban = 0x7f0200ef;
    public static final int logo_dropbox = 0x7f0200f0;
    public static final int logo_email = 0x7f0200f1;
    public static final int logo_evernote = 0x7f0200f2;
    public static final int logo_facebook = 0x7f0200f3;
    public static final int logo_facebookmessenger = 0x7f0200f4;
    public static final int logo_flickr = 0x7f0200f5;
    public static final int logo_foursquare = 0x7f0200f6;
    public static final int logo_googleplus = 0x7f0200f7;
    public static final int logo_instagram = 0x7f0200f8;
    public static final int logo_instapaper = 0x7f0200f9;
    public static final int logo_kaixin = 0x7f0200fa;
    public static final int logo_kakaostory = 0x7f0200fb;
    public static final int logo_kakaotalk = 0x7f0200fc;
    public static final int logo_line = 0x7f0200fd;
    public static final int logo_linkedin = 0x7f0200fe;
    public static final int logo_mingdao = 0x7f0200ff;
    public static final int logo_pinterest = 0x7f020100;
    public static final int logo_pocket = 0x7f020101;
    public static final int logo_qq = 0x7f020102;
    public static final int logo_qzone = 0x7f020103;
    public static final int logo_renren = 0x7f020104;
    public static final int logo_shortmessage = 0x7f020105;
    public static final int logo_sinaweibo = 0x7f020106;
    public static final int logo_sohusuishenkan = 0x7f020107;
    public static final int logo_tencentweibo = 0x7f020108;
    public static final int logo_tumblr = 0x7f020109;
    public static final int logo_twitter = 0x7f02010a;
    public static final int logo_vkontakte = 0x7f02010b;
    public static final int logo_wechat = 0x7f02010c;
    public static final int logo_wechatfavorite = 0x7f02010d;
    public static final int logo_wechatmoments = 0x7f02010e;
    public static final int logo_whatsapp = 0x7f02010f;
    public static final int logo_yixin = 0x7f020110;
    public static final int logo_yixinmoments = 0x7f020111;
    public static final int logo_youdao = 0x7f020112;
    /**
     * main_ names follow logo_ because 'm' > 'l', and man_default follows main_message because 'n'
     * > 'i'.
     */
    public static final int main_about = 0x7f020113;
    public static final int main_data = 0x7f020114;
    public static final int main_emergency = 0x7f020115;
    public static final int main_favorite = 0x7f020116;
    public static final int main_info = 0x7f020117;
    public static final int main_message = 0x7f020118;
    public static final int man_default = 0x7f020119;
    public static final int man_select = 0x7f02011a;
    public static final int mask = 0x7f02011b;
    public static final int mastic = 0x7f02011c;
    public static final int milk = 0x7f02011d;
    public static final int mobile_phone = 0x7f02011e;
    public static final int moderation_default = 0x7f02011f;
    public static final int moderation_select = 0x7f020120;
    public static final int morning = 0x7f020121;
    public static final int mouthwash = 0x7f020122;
    public static final int move_centre_out_to_left = 0x7f020123;
    public static final int move_centre_out_to_right = 0x7f020124;
    public static final int move_left_in_from_centre = 0x7f020125;
    public static final int move_right_in_from_centre = 0x7f020126;
    /**
     * never_default, never_select and never_select2 take three consecutive values, 0x7f020127 to
     * 0x7f020129, with the bare _select ahead of its 2 extension.
     */
    public static final int never_default = 0x7f020127;
    public static final int never_select = 0x7f020128;
    public static final int never_select2 = 0x7f020129;
    public static final int next = 0x7f02012a;
    /**
     * no_default and no_select come before nodata because '_' sorts below 'd', giving 0x7f02012b,
     * 0x7f02012c and 0x7f02012d.
     */
    public static final int no_default = 0x7f02012b;
    public static final int no_select = 0x7f02012c;
    public static final int nodata = 0x7f02012d;
    public static final int nologin_usericon = 0x7f02012e;
    public static final int novopen = 0x7f02012f;
    public static final int often_default = 0x7f020130;
    public static final int often_select = 0x7f020131;
    public static final int old_man = 0x7f020132;
    public static final int one_hours_after_dinner = 0x7f020133;
    public static final int particle = 0x7f020134;
    /**
     * Ten digit-suffixed entries, so password_down_d equals 0x7f020135 + d for d from 0 to 9; for
     * example password_down_7 is 0x7f02013c. Single digits keep this direct because 0 to 9 sort in
     * numeric order.
     */
    public static final int password_down_0 = 0x7f020135;
    public static final int password_down_1 = 0x7f020136;
    public static final int password_down_2 = 0x7f020137;
    public static final int password_down_3 = 0x7f020138;
    public static final int password_down_4 = 0x7f020139;
    public static final int password_down_5 = 0x7f02013a;
    public static final int password_down_6 = 0x7f02013b;
    public static final int password_down_7 = 0x7f02013c;
    public static final int password_down_8 = 0x7f02013d;
    public static final int password_down_9 = 0x7f02013e;
    /**
     * password_have and password_null fall between the down and up runs because 'h' and 'n' lie
     * between 'd' and 'u'.
     */
    public static final int password_have = 0x7f02013f;
    public static final int password_null = 0x7f020140;
    /**
     * password_up_d equals 0x7f020141 + d, so password_up_9 is 0x7f02014a; the up and down runs
     * start twelve apart, not ten, because of the two entries in between.
     */
    public static final int password_up_0 = 0x7f020141;
    public static final int password_up_1 = 0x7f020142;
    public static final int password_up_2 = 0x7f020143;
    public static final int password_up_3 = 0x7f020144;
    public static final int password_up_4 = 0x7f020145;
    public static final int password_up_5 = 0x7f020146;
    public static final int password_up_6 = 0x7f020147;
    public static final int password_up_7 = 0x7f020148;
    public static final int password_up_8 = 0x7f020149;
    public static final int password_up_9 = 0x7f02014a;
    public static final int patch = 0x7f02014b;
    /**
     * pil, pill and pin are distinct names at 0x7f02014c to 0x7f02014e; pil precedes pill as its
     * prefix, and pill precedes pin because 'l' < 'n'.
     */
    public static final int pil = 0x7f02014c;
    public static final int pill = 0x7f02014d;
    public static final int pin = 0x7f02014e;
    public static final int push = 0x7f02014f;
    public static final int question = 0x7f020150;
    public static final int radi = 0x7f020151;
    /**
     * Sorts before rectangle because 'e' < 'l' at the eighth letter; after rectangle, rectangle2
     * precedes rectangle_pink because '2' (0x32) sorts below '_' (0x5F).
     */
    public static final int rectangeselecter = 0x7f020152;
    public static final int rectangle = 0x7f020153;
    public static final int rectangle2 = 0x7f020154;
    public static final int rectangle_pink = 0x7f020155;
    public static final int rectangle_white = 0x7f020156;
    public static final int register_background = 0x7f020157;
    public static final int renal_insufficiency = 0x7f020158;
    public static final int reproductive_toxicity = 0x7f020159;
    public static final int return_image = 0x7f02015a;
    /**
     * right_arrows, then right_arrows1, then right_arrows2: prefix first, then digits in order,
     * 0x7f02015b to 0x7f02015d.
     */
    public static final int right_arrows = 0x7f02015b;
    public static final int right_arrows1 = 0x7f02015c;
    public static final int right_arrows2 = 0x7f02015d;
    public static final int roller = 0x7f02015e;
    public static final int roundrect = 0x7f02015f;
    public static final int roundrect2 = 0x7f020160;
    public static final int search_clear_normal = 0x7f020161;
    public static final int search_clear_pressed = 0x7f020162;
    public static final int search_drugname = 0x7f020163;
    public static final int sel_add_drug_plan = 0x7f020164;
    public static final int sel_bg_add = 0x7f020165;
    public static final int sel_bg_blue = 0x7f020166;
    public static final int sel_bg_pink = 0x7f020167;
    public static final int sel_bg_yellow = 0x7f020168;
    /**
     * sel_while_to_black precedes sel_white_circle because whil sorts below whit.
     */
    public static final int sel_while_to_black = 0x7f020169;
    public static final int sel_white_circle = 0x7f02016a;
    public static final int shake_up = 0x7f02016b;
    /**
     * skip_gy and skip_turquoise come before the skyblue_ block because 'i' < 'y' in the second
     * letter.
     */
    public static final int skip_gy = 0x7f02016c;
    public static final int skip_turquoise = 0x7f02016d;
    /**
     * The skyblue_ block spans 92 entries, 0x7f02016e to 0x7f0201c9: actionbar and editpage names
     * first, then the logos, then the platform names, purely by character order.
     */
    public static final int skyblue_actionbar_back_btn = 0x7f02016e;
    public static final int skyblue_actionbar_ok_btn = 0x7f02016f;
    public static final int skyblue_editpage_bg = 0x7f020170;
    public static final int skyblue_editpage_close = 0x7f020171;
    public static final int skyblue_editpage_divider = 0x7f020172;
    public static final int skyblue_editpage_image_bg = 0x7f020173;
    public static final int skyblue_editpage_image_remove = 0x7f020174;
    /**
     * Forty logo stems each appear as a plain name followed at +1 by its _checked partner, so
     * plain entries take the odd values 0x7f020175 through 0x7f0201c3 and each partner the even
     * value just above, e.g. 0x7f020175 and 0x7f020176 for this first stem.
     */
    public static final int skyblue_logo_baidutieba = 0x7f020175;
    public static final int skyblue_logo_baidutieba_checked = 0x7f020176;
    public static final int skyblue_logo_bluetooth = 0x7f020177;
    public static final int skyblue_logo_bluetooth_checked = 0x7f020178;
    public static final int skyblue_logo_douban = 0x7f020179;
    public static final int skyblue_logo_douban_checked = 0x7f02017a;
    public static final int skyblue_logo_dropbox = 0x7f02017b;
    public static final int skyblue_logo_dropbox_checked = 0x7f02017c;
    public static final int skyblue_logo_email = 0x7f02017d;
    public static final int skyblue_logo_email_checked = 0x7f02017e;
    public static final int skyblue_logo_evernote = 0x7f02017f;
    public static final int skyblue_logo_evernote_checked = 0x7f020180;
    public static final int skyblue_logo_facebook = 0x7f020181;
    public static final int skyblue_logo_facebook_checked = 0x7f020182;
    public static final int skyblue_logo_facebookmessenger = 0x7f020183;
    public static final int skyblue_logo_facebookmessenger_checked = 0x7f020184;
    public static final int skyblue_logo_flickr = 0x7f020185;
    public static final int skyblue_logo_flickr_checked = 0x7f020186;
    public static final int skyblue_logo_foursquare = 0x7f020187;
    public static final int skyblue_logo_foursquare_checked = 0x7f020188;
    public static final int skyblue_logo_googleplus = 0x7f020189;
    public static final int skyblue_logo_googleplus_checked = 0x7f02018a;
    public static final int skyblue_logo_instagram = 0x7f02018b;
    public static final int skyblue_logo_instagram_checked = 0x7f02018c;
    public static final int skyblue_logo_instapaper = 0x7f02018d;
    public static final int skyblue_logo_instapaper_checked = 0x7f02018e;
    public static final int skyblue_logo_kaixin = 0x7f02018f;
    public static final int skyblue_logo_kaixin_checked = 0x7f020190;
    public static final int skyblue_logo_kakaostory = 0x7f020191;
    public static final int skyblue_logo_kakaostory_checked = 0x7f020192;
    public static final int skyblue_logo_kakaotalk = 0x7f020193;
    public static final int skyblue_logo_kakaotalk_checked = 0x7f020194;
    public static final int skyblue_logo_line = 0x7f020195;
    public static final int skyblue_logo_line_checked = 0x7f020196;
    public static final int skyblue_logo_linkedin = 0x7f020197;
    public static final int skyblue_logo_linkedin_checked = 0x7f020198;
    public static final int skyblue_logo_mingdao = 0x7f020199;
    public static final int skyblue_logo_mingdao_checked = 0x7f02019a;
    public static final int skyblue_logo_neteasemicroblog = 0x7f02019b;
    public static final int skyblue_logo_neteasemicroblog_checked = 0x7f02019c;
    public static final int skyblue_logo_pinterest = 0x7f02019d;
    public static final int skyblue_logo_pinterest_checked = 0x7f02019e;
    public static final int skyblue_logo_pocket = 0x7f02019f;
    public static final int skyblue_logo_pocket_checked = 0x7f0201a0;
    public static final int skyblue_logo_qq = 0x7f0201a1;
    public static final int skyblue_logo_qq_checked = 0x7f0201a2;
    public static final int skyblue_logo_qzone = 0x7f0201a3;
    public static final int skyblue_logo_qzone_checked = 0x7f0201a4;
    public static final int skyblue_logo_renren = 0x7f0201a5;
    public static final int skyblue_logo_renren_checked = 0x7f0201a6;
    public static final int skyblue_logo_shortmessage = 0x7f0201a7;
    public static final int skyblue_logo_shortmessage_checked = 0x7f0201a8;
    public static final int skyblue_logo_sinaweibo = 0x7f0201a9;
    public static final int skyblue_logo_sinaweibo_checked = 0x7f0201aa;
    public static final int skyblue_logo_sohumicroblog = 0x7f0201ab;
    public static final int skyblue_logo_sohumicroblog_checked = 0x7f0201ac;
    public static final int skyblue_logo_sohusuishenkan = 0x7f0201ad;
    public static final int skyblue_logo_sohusuishenkan_checked = 0x7f0201ae;
    public static final int skyblue_logo_tencentweibo = 0x7f0201af;
    public static final int skyblue_logo_tencentweibo_checked = 0x7f0201b0;
    public static final int skyblue_logo_tumblr = 0x7f0201b1;
    public static final int skyblue_logo_tumblr_checked = 0x7f0201b2;
    public static final int skyblue_logo_twitter = 0x7f0201b3;
    public static final int skyblue_logo_twitter_checked = 0x7f0201b4;
    public static final int skyblue_logo_vkontakte = 0x7f0201b5;
    public static final int skyblue_logo_vkontakte_checked = 0x7f0201b6;
    public static final int skyblue_logo_wechat = 0x7f0201b7;
    public static final int skyblue_logo_wechat_checked = 0x7f0201b8;
    public static final int skyblue_logo_wechatfavorite = 0x7f0201b9;
    public static final int skyblue_logo_wechatfavorite_checked = 0x7f0201ba;
    public static final int skyblue_logo_wechatmoments = 0x7f0201bb;
    public static final int skyblue_logo_wechatmoments_checked = 0x7f0201bc;
    public static final int skyblue_logo_whatsapp = 0x7f0201bd;
    public static final int skyblue_logo_whatsapp_checked = 0x7f0201be;
    public static final int skyblue_logo_yixin = 0x7f0201bf;
    public static final int skyblue_logo_yixin_checked = 0x7f0201c0;
    public static final int skyblue_logo_yixinmoments = 0x7f0201c1;
    public static final int skyblue_logo_yixinmoments_checked = 0x7f0201c2;
    public static final int skyblue_logo_youdao = 0x7f0201c3;
    public static final int skyblue_logo_youdao_checked = 0x7f0201c4;
    /**
     * The checked name precedes its _disabled extension as a prefix, and list_item precedes
     * list_item_selected and list_selector for the same reason and because 'i' < 's'.
     */
    public static final int skyblue_platform_checked = 0x7f0201c5;
    public static final int skyblue_platform_checked_disabled = 0x7f0201c6;
    public static final int skyblue_platform_list_item = 0x7f0201c7;
    public static final int skyblue_platform_list_item_selected = 0x7f0201c8;
    public static final int skyblue_platform_list_selector = 0x7f0201c9;
    public static final int slighter_default = 0x7f0201ca;
    public static final int slighter_select = 0x7f0201cb;
    public static final int small_kit = 0x7f0201cc;
    public static final int smear = 0x7f0201cd;
    public static final int soildarrowdown = 0x7f0201ce;
    public static final int soildarrowright = 0x7f0201cf;
    /**
     * src_into_password_d equals 0x7f0201d0 + d for d from 0 to 9, giving 0x7f0201d9 for d = 9;
     * this run reuses the digit suffixes of the password_up_ and password_down_ runs but starts at
     * its own base.
     */
    public static final int src_into_password_0 = 0x7f0201d0;
    public static final int src_into_password_1 = 0x7f0201d1;
    public static final int src_into_password_2 = 0x7f0201d2;
    public static final int src_into_password_3 = 0x7f0201d3;
    public static final int src_into_password_4 = 0x7f0201d4;
    public static final int src_into_password_5 = 0x7f0201d5;
    public static final int src_into_password_6 = 0x7f0201d6;
    public static final int src_into_password_7 = 0x7f0201d7;
    public static final int src_into_password_8 = 0x7f0201d8;
    public static final int src_into_password_9 = 0x7f0201d9;
    /**
     * Seven ssdk_ entries fill 0x7f0201da to 0x7f0201e0; ssdk sorts after src because 's' > 'r' in
     * the second letter.
     */
    public static final int ssdk_auth_title_back = 0x7f0201da;
    public static final int ssdk_back_arr = 0x7f0201db;
    public static final int ssdk_logo = 0x7f0201dc;
    public static final int ssdk_oks_ptr_ptr = 0x7f0201dd;
    public static final int ssdk_oks_shake_to_share_back = 0x7f0201de;
    public static final int ssdk_oks_yaoyiyao = 0x7f0201df;
    public static final int ssdk_title_div = 0x7f0201e0;
    public static final int stillicide = 0x7f0201e1;
    public static final int stroke = 0x7f0201e2;
    public static final int suppository = 0x7f0201e3;
    /**
     * Four tab stems each pair a plain name with a _current name at +1, so tab_care is 0x7f0201e4
     * and tab_user_current closes the run at 0x7f0201eb; tablet follows because '_' sorts below
     * 'l'.
     */
    public static final int tab_care = 0x7f0201e4;
    public static final int tab_care_current = 0x7f0201e5;
    public static final int tab_discovery = 0x7f0201e6;
    public static final int tab_discovery_current = 0x7f0201e7;
    public static final int tab_info = 0x7f0201e8;
    public static final int tab_info_current = 0x7f0201e9;
    public static final int tab_user = 0x7f0201ea;
    public static final int tab_user_current = 0x7f0201eb;
    public static final int tablet = 0x7f0201ec;
    public static final int tea = 0x7f0201ed;
    public static final int text_image = 0x7f0201ee;
    /**
     * Comes before thirty_minutes_before_meal because, after the shared thirty_minute, '_' (0x5F)
     * sorts below 's' (0x73).
     */
    public static final int thirty_minute_after_dinner = 0x7f0201ef;
    public static final int thirty_minutes_before_meal = 0x7f0201f0;
    public static final int timeguide = 0x7f0201f1;
    /**
     * title_back and title_shadow precede titlebar_bg_nor_2 because '_' (0x5F) sorts below 'b'
     * (0x62); the _2 and _3 forms then follow in digit order.
     */
    public static final int title_back = 0x7f0201f2;
    public static final int title_shadow = 0x7f0201f3;
    public static final int titlebar_bg_nor_2 = 0x7f0201f4;
    public static final int titlebar_bg_nor_3 = 0x7f0201f5;
    public static final int to_friends = 0x7f0201f6;
    public static final int troche = 0x7f0201f7;
    public static final int turquoise_background = 0x7f0201f8;
    public static final int twenty_degrees_below = 0x7f0201f9;
    public static final int two_hours_after_dinner = 0x7f0201fa;
    /**
     * use_ names come first and user_ names after, because '_' sorts below 'r'; use_medication is
     * 0x7f0201fb and user_bg 0x7f020202.
     */
    public static final int use_medication = 0x7f0201fb;
    public static final int use_reference_gy = 0x7f0201fc;
    public static final int use_reference_gy2 = 0x7f0201fd;
    public static final int use_reference_gy2_big = 0x7f0201fe;
    public static final int use_reference_turquoise = 0x7f0201ff;
    public static final int use_reference_turquoise2 = 0x7f020200;
    public static final int use_reference_turquoise2_big = 0x7f020201;
    public static final int user_bg = 0x7f020202;
    /**
     * user_iconN equals 0x7f020203 + N for N from 0 to 5, and the usermain_ names follow because
     * '_' sorts below 'm'.
     */
    public static final int user_icon0 = 0x7f020203;
    public static final int user_icon1 = 0x7f020204;
    public static final int user_icon2 = 0x7f020205;
    public static final int user_icon3 = 0x7f020206;
    public static final int user_icon4 = 0x7f020207;
    public static final int user_icon5 = 0x7f020208;
    public static final int usermain_login = 0x7f020209;
    public static final int usermain_register = 0x7f02020a;
    /**
     * woman_default and woman_select pair at 0x7f02020b and 0x7f02020c, like the other default and
     * select stems.
     */
    public static final int woman_default = 0x7f02020b;
    public static final int woman_select = 0x7f02020c;
    public static final int xlistview_arrow = 0x7f02020d;
    /**
     * yes_default and yes_select precede the yet_take_ names because 's' < 't'.
     */
    public static final int yes_default = 0x7f02020e;
    public static final int yes_select = 0x7f02020f;
    /**
     * Repeats the eight-form pattern of the drug_yet_take_ group at 0x7f020210 to 0x7f020217,
     * stem, 2, 2_big and 3 for each of two stems, which is why yet_take_gy3 lands at +3 from
     * yet_take_gy.
     */
    public static final int yet_take_gy = 0x7f020210;
    public static final int yet_take_gy2 = 0x7f020211;
    public static final int yet_take_gy2_big = 0x7f020212;
    public static final int yet_take_gy3 = 0x7f020213;
    public static final int yet_take_turquoise = 0x7f020214;
    public static final int yet_take_turquoise2 = 0x7f020215;
    public static final int yet_take_turquoise2_big = 0x7f020216;
    public static final int yet_take_turquoise3 = 0x7f020217;
    /**
     * Follows the yet_ names because 'o' > 'e', and the remaining z names close the table.
     */
    public static final int yongyao = 0x7f020218;
    public static final int zaihu_logo = 0x7f020219;
    /**
     * Two runs of six follow with digit suffixes 0 to 5, the first at 0x7f02021a + n and the
     * second at 0x7f020220 + n; the shorter stem comes first because its digits, 0x30 to 0x35,
     * sort below the 'z' that continues the longer stem.
     */
    public static final int zhiqinpeng0 = 0x7f02021a;
    public static final int zhiqinpeng1 = 0x7f02021b;
    public static final int zhiqinpeng2 = 0x7f02021c;
    public static final int zhiqinpeng3 = 0x7f02021d;
    public static final int zhiqinpeng4 = 0x7f02021e;
    public static final int zhiqinpeng5 = 0x7f02021f;
    public static final int zhiqinpengzauhu0 = 0x7f020220;
    public static final int zhiqinpengzauhu1 = 0x7f020221;
    public static final int zhiqinpengzauhu2 = 0x7f020222;
    public static final int zhiqinpengzauhu3 = 0x7f020223;
    public static final int zhiqinpengzauhu4 = 0x7f020224;
    /**
     * The last entry is position 549, 0x225 in the low part, so the table holds 550 values with no
     * gaps; a range test such as id >= abouticon && id <= this field covers every constant here
     * and nothing outside them.
     */
    public static final int zhiqinpengzauhu5 = 0x7f020225;
}

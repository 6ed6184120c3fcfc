package com.quabelia.iot;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int colorGrey10010 = 0x7f05002f;

    public static final int colorGrey9020 = 0x7f050030;

    public static final int color_bs = 0x7f050031;

    public static final int color_primary_item = 0x7f050032;

    public static final int defaultText = 0x7f05003e;

    public static final int grey_10 = 0x7f05006d;

    public static final int grey_100_ = 0x7f05006e;

    public static final int grey_20 = 0x7f05006f;

    public static final int grey_3 = 0x7f050070;

    public static final int grey_40 = 0x7f050071;

    public static final int grey_5 = 0x7f050072;

    public static final int grey_60 = 0x7f050073;

    public static final int grey_80 = 0x7f050074;

    public static final int grey_90 = 0x7f050075;

    public static final int grey_95 = 0x7f050076;

    public static final int primary = 0x7f050254;

    public static final int primary_night = 0x7f050259;

    public static final int primary_op = 0x7f05025a;

    public static final int purple_200 = 0x7f05025f;

    public static final int purple_500 = 0x7f050260;

    public static final int purple_700 = 0x7f050261;

    public static final int teal_200 = 0x7f050271;

    public static final int teal_700 = 0x7f050272;

    public static final int text_color_hint = 0x7f050276;

    public static final int text_input_layout_stroke_color = 0x7f050277;

    public static final int transparent = 0x7f05027a;

    public static final int white = 0x7f05027b;
  }

  public static final class dimen {
    private dimen() {}

    public static final int bottom_sheet_corner_radius = 0x7f060053;

    public static final int bottom_sheet_top_padding = 0x7f060054;

    public static final int default_card_height = 0x7f060061;

    public static final int default_vertical_padding = 0x7f060063;

    public static final int margin_12 = 0x7f060142;

    public static final int margin_16 = 0x7f060143;

    public static final int margin_2 = 0x7f060144;

    public static final int margin_24 = 0x7f060145;

    public static final int margin_3 = 0x7f060146;

    public static final int margin_32 = 0x7f060147;

    public static final int margin_4 = 0x7f060148;

    public static final int margin_8 = 0x7f060149;

    public static final int margin_horizontal = 0x7f06014a;

    public static final int margin_medium = 0x7f06014b;

    public static final int margin_small = 0x7f06014c;

    public static final int margin_vertical = 0x7f06014d;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_bs_rounded = 0x7f070065;

    public static final int bg_cloud = 0x7f070066;

    public static final int bg_info = 0x7f070067;

    public static final int bg_logo_splash = 0x7f070068;

    public static final int bg_ripple_effect = 0x7f070069;

    public static final int bg_rounded_gradient = 0x7f07006a;

    public static final int bg_splash = 0x7f07006b;

    public static final int bg_stroke = 0x7f07006c;

    public static final int bg_stroke_btn = 0x7f07006d;

    public static final int bg_tutorial_rounded_gradient = 0x7f07006e;

    public static final int ic_app_logo = 0x7f070092;

    public static final int ic_app_logo_background = 0x7f070093;

    public static final int ic_arrow_down = 0x7f070094;

    public static final int ic_arrow_up = 0x7f070095;

    public static final int ic_dashboard = 0x7f070097;

    public static final int ic_dev = 0x7f070098;

    public static final int ic_facebook = 0x7f070099;

    public static final int ic_flaticon = 0x7f07009a;

    public static final int ic_gauge = 0x7f07009b;

    public static final int ic_github = 0x7f07009c;

    public static final int ic_hlevel = 0x7f07009d;

    public static final int ic_indicator = 0x7f07009e;

    public static final int ic_info = 0x7f07009f;

    public static final int ic_instagram = 0x7f0700a0;

    public static final int ic_label = 0x7f0700a2;

    public static final int ic_lamp_on = 0x7f0700a3;

    public static final int ic_launcher_background = 0x7f0700a4;

    public static final int ic_launcher_foreground = 0x7f0700a5;

    public static final int ic_line = 0x7f0700a6;

    public static final int ic_logo = 0x7f0700a7;

    public static final int ic_logo_splash = 0x7f0700a8;

    public static final int ic_logo_white = 0x7f0700a9;

    public static final int ic_lottie = 0x7f0700aa;

    public static final int ic_max_value = 0x7f0700ae;

    public static final int ic_provisions = 0x7f0700b3;

    public static final int ic_setting = 0x7f0700b4;

    public static final int ic_support = 0x7f0700b5;

    public static final int ic_switch = 0x7f0700b6;

    public static final int ic_tutorial = 0x7f0700b7;

    public static final int ic_undraw = 0x7f0700b8;

    public static final int ic_unit = 0x7f0700b9;

    public static final int ic_update = 0x7f0700ba;

    public static final int ic_user = 0x7f0700bb;

    public static final int ic_user_team = 0x7f0700bc;

    public static final int ic_visibility = 0x7f0700bd;

    public static final int ic_web = 0x7f0700be;

    public static final int ill_flaticon = 0x7f0700bf;

    public static final int ill_gauge = 0x7f0700c0;

    public static final int ill_github = 0x7f0700c1;

    public static final int ill_hlevel = 0x7f0700c2;

    public static final int ill_indicator = 0x7f0700c3;

    public static final int ill_label = 0x7f0700c4;

    public static final int ill_lottie = 0x7f0700c5;

    public static final int ill_max_value = 0x7f0700c6;

    public static final int ill_switch = 0x7f0700c7;

    public static final int ill_tutorial_customize = 0x7f0700c8;

    public static final int ill_tutorial_gauge = 0x7f0700c9;

    public static final int ill_tutorial_hlevel = 0x7f0700ca;

    public static final int ill_tutorial_indicator = 0x7f0700cb;

    public static final int ill_tutorial_switch = 0x7f0700cc;

    public static final int ill_undraw = 0x7f0700cd;

    public static final int ill_unit = 0x7f0700ce;

    public static final int ill_visibility = 0x7f0700cf;

    public static final int rounded_corners_shape = 0x7f0700fa;

    public static final int rounded_dashboard = 0x7f0700fb;

    public static final int rounded_parts = 0x7f0700fc;
  }

  public static final class id {
    private id() {}

    public static final int anim_rocket = 0x7f08004e;

    public static final int appBarLayout = 0x7f080053;

    public static final int bottom_sheet_prevention_main_layout = 0x7f080063;

    public static final int bottom_sheet_prevention_title = 0x7f080064;

    public static final int btn1_anim_off = 0x7f08006a;

    public static final int btn_cancel = 0x7f08006b;

    public static final int btn_check_db = 0x7f08006c;

    public static final int btn_contact_us = 0x7f08006d;

    public static final int btn_ex_customize_widget = 0x7f08006e;

    public static final int btn_ex_dev = 0x7f08006f;

    public static final int btn_ex_flaticon = 0x7f080070;

    public static final int btn_ex_gauge = 0x7f080071;

    public static final int btn_ex_github = 0x7f080072;

    public static final int btn_ex_h_level = 0x7f080073;

    public static final int btn_ex_indicator = 0x7f080074;

    public static final int btn_ex_label = 0x7f080075;

    public static final int btn_ex_lottie = 0x7f080076;

    public static final int btn_ex_max_value = 0x7f080077;

    public static final int btn_ex_provisions = 0x7f080078;

    public static final int btn_ex_support = 0x7f080079;

    public static final int btn_ex_switch = 0x7f08007a;

    public static final int btn_ex_tutor_gauge = 0x7f08007b;

    public static final int btn_ex_tutor_h_level = 0x7f08007c;

    public static final int btn_ex_tutor_indicator = 0x7f08007d;

    public static final int btn_ex_tutor_switch = 0x7f08007e;

    public static final int btn_ex_undraw = 0x7f08007f;

    public static final int btn_ex_unit = 0x7f080080;

    public static final int btn_ex_visibility = 0x7f080081;

    public static final int btn_forgot_password = 0x7f080082;

    public static final int btn_goto_login = 0x7f080083;

    public static final int btn_goto_register = 0x7f080084;

    public static final int btn_login = 0x7f080085;

    public static final int btn_logout = 0x7f080086;

    public static final int btn_reg_confirm = 0x7f080087;

    public static final int btn_register = 0x7f080088;

    public static final int btn_set_gauge_1 = 0x7f080089;

    public static final int btn_set_gauge_2 = 0x7f08008a;

    public static final int btn_set_hlevel_1 = 0x7f08008b;

    public static final int btn_set_hlevel_2 = 0x7f08008c;

    public static final int btn_set_indicator_1 = 0x7f08008d;

    public static final int btn_set_indicator_2 = 0x7f08008e;

    public static final int btn_set_indicator_3 = 0x7f08008f;

    public static final int btn_set_indicator_4 = 0x7f080090;

    public static final int btn_set_indicator_5 = 0x7f080091;

    public static final int btn_set_indicator_6 = 0x7f080092;

    public static final int btn_set_indicator_7 = 0x7f080093;

    public static final int btn_set_indicator_8 = 0x7f080094;

    public static final int btn_set_switch_1 = 0x7f080095;

    public static final int btn_set_switch_2 = 0x7f080096;

    public static final int btn_set_switch_3 = 0x7f080097;

    public static final int btn_set_switch_4 = 0x7f080098;

    public static final int btn_set_switch_5 = 0x7f080099;

    public static final int btn_set_switch_6 = 0x7f08009a;

    public static final int btn_set_switch_7 = 0x7f08009b;

    public static final int btn_set_switch_8 = 0x7f08009c;

    public static final int btn_update = 0x7f08009d;

    public static final int card_about = 0x7f0800a2;

    public static final int card_customize = 0x7f0800a3;

    public static final int card_feature = 0x7f0800a4;

    public static final int card_thanks = 0x7f0800a5;

    public static final int card_tutorial = 0x7f0800a6;

    public static final int card_visibility = 0x7f0800a7;

    public static final int content = 0x7f0800c4;

    public static final int et_label_gauge_1 = 0x7f0800fb;

    public static final int et_label_gauge_2 = 0x7f0800fc;

    public static final int et_label_hlevel_1 = 0x7f0800fd;

    public static final int et_label_hlevel_2 = 0x7f0800fe;

    public static final int et_label_indicator_1 = 0x7f0800ff;

    public static final int et_label_indicator_2 = 0x7f080100;

    public static final int et_label_indicator_3 = 0x7f080101;

    public static final int et_label_indicator_4 = 0x7f080102;

    public static final int et_label_indicator_5 = 0x7f080103;

    public static final int et_label_indicator_6 = 0x7f080104;

    public static final int et_label_indicator_7 = 0x7f080105;

    public static final int et_label_indicator_8 = 0x7f080106;

    public static final int et_label_switch_1 = 0x7f080107;

    public static final int et_label_switch_2 = 0x7f080108;

    public static final int et_label_switch_3 = 0x7f080109;

    public static final int et_label_switch_4 = 0x7f08010a;

    public static final int et_label_switch_5 = 0x7f08010b;

    public static final int et_label_switch_6 = 0x7f08010c;

    public static final int et_label_switch_7 = 0x7f08010d;

    public static final int et_label_switch_8 = 0x7f08010e;

    public static final int et_login_password = 0x7f08010f;

    public static final int et_login_username = 0x7f080110;

    public static final int et_max_gauge_1 = 0x7f080111;

    public static final int et_max_gauge_2 = 0x7f080112;

    public static final int et_max_hlevel_1 = 0x7f080113;

    public static final int et_max_hlevel_2 = 0x7f080114;

    public static final int et_register_email = 0x7f080115;

    public static final int et_register_id_firebase = 0x7f080116;

    public static final int et_register_password = 0x7f080117;

    public static final int et_register_phone = 0x7f080118;

    public static final int et_register_token_firebase_db = 0x7f080119;

    public static final int et_register_url_firebase_db = 0x7f08011a;

    public static final int et_register_username = 0x7f08011b;

    public static final int et_unit_gauge_1 = 0x7f08011c;

    public static final int et_unit_gauge_2 = 0x7f08011d;

    public static final int et_unit_hlevel_1 = 0x7f08011e;

    public static final int et_unit_hlevel_2 = 0x7f08011f;

    public static final int ex_customize_widget = 0x7f080120;

    public static final int ex_dev = 0x7f080121;

    public static final int ex_flaticon = 0x7f080122;

    public static final int ex_gauge = 0x7f080123;

    public static final int ex_github = 0x7f080124;

    public static final int ex_h_level = 0x7f080125;

    public static final int ex_indicator = 0x7f080126;

    public static final int ex_label = 0x7f080127;

    public static final int ex_lottie = 0x7f080128;

    public static final int ex_max_value = 0x7f080129;

    public static final int ex_provisions = 0x7f08012a;

    public static final int ex_support = 0x7f08012b;

    public static final int ex_switch = 0x7f08012c;

    public static final int ex_tutor_gauge = 0x7f08012d;

    public static final int ex_tutor_h_level = 0x7f08012e;

    public static final int ex_tutor_indicator = 0x7f08012f;

    public static final int ex_tutor_switch = 0x7f080130;

    public static final int ex_undraw = 0x7f080131;

    public static final int ex_unit = 0x7f080132;

    public static final int ex_visibility = 0x7f080133;

    public static final int gauge2 = 0x7f080148;

    public static final int gauge_1 = 0x7f080149;

    public static final int help = 0x7f080155;

    public static final int hlevel1 = 0x7f080157;

    public static final int hlevel2 = 0x7f080158;

    public static final int ic_arrow_custom_widget = 0x7f08015d;

    public static final int ic_arrow_info_dev = 0x7f08015e;

    public static final int ic_arrow_info_flaticon = 0x7f08015f;

    public static final int ic_arrow_info_gauge = 0x7f080160;

    public static final int ic_arrow_info_github = 0x7f080161;

    public static final int ic_arrow_info_h_level = 0x7f080162;

    public static final int ic_arrow_info_indicator = 0x7f080163;

    public static final int ic_arrow_info_label = 0x7f080164;

    public static final int ic_arrow_info_lottie = 0x7f080165;

    public static final int ic_arrow_info_max_value = 0x7f080166;

    public static final int ic_arrow_info_provisions = 0x7f080167;

    public static final int ic_arrow_info_support = 0x7f080168;

    public static final int ic_arrow_info_switch = 0x7f080169;

    public static final int ic_arrow_info_undraw = 0x7f08016a;

    public static final int ic_arrow_info_unit = 0x7f08016b;

    public static final int ic_arrow_info_visibility = 0x7f08016c;

    public static final int ic_arrow_tutor_gauge = 0x7f08016d;

    public static final int ic_arrow_tutor_h_level = 0x7f08016e;

    public static final int ic_arrow_tutor_indicator = 0x7f08016f;

    public static final int ic_arrow_tutor_switch = 0x7f080170;

    public static final int indicator1 = 0x7f08017a;

    public static final int indicator2 = 0x7f08017b;

    public static final int indicator3 = 0x7f08017c;

    public static final int indicator4 = 0x7f08017d;

    public static final int indicator5 = 0x7f08017e;

    public static final int indicator6 = 0x7f08017f;

    public static final int indicator7 = 0x7f080180;

    public static final int indicator8 = 0x7f080181;

    public static final int logout = 0x7f080199;

    public static final int lyt_action = 0x7f08019b;

    public static final int main_collapsing_toolbar_layout = 0x7f08019c;

    public static final int main_progress = 0x7f08019d;

    public static final int main_toolbar = 0x7f08019e;

    public static final int nav_dashboard = 0x7f0801d8;

    public static final int nav_info = 0x7f0801d9;

    public static final int nav_settings = 0x7f0801da;

    public static final int nav_tutorial = 0x7f0801db;

    public static final int nav_view = 0x7f0801dc;

    public static final int nested_scroll_view = 0x7f0801e4;

    public static final int root_container = 0x7f080212;

    public static final int swipe_refresh = 0x7f080253;

    public static final int switch1 = 0x7f080254;

    public static final int switch2 = 0x7f080255;

    public static final int switch3 = 0x7f080256;

    public static final int switch4 = 0x7f080257;

    public static final int switch5 = 0x7f080258;

    public static final int switch6 = 0x7f080259;

    public static final int switch7 = 0x7f08025a;

    public static final int switch8 = 0x7f08025b;

    public static final int tv_data_gauge1 = 0x7f08028f;

    public static final int tv_data_gauge2 = 0x7f080290;

    public static final int tv_data_hlevel1 = 0x7f080291;

    public static final int tv_data_hlevel2 = 0x7f080292;

    public static final int tv_data_indicator1 = 0x7f080293;

    public static final int tv_data_indicator2 = 0x7f080294;

    public static final int tv_data_indicator3 = 0x7f080295;

    public static final int tv_data_indicator4 = 0x7f080296;

    public static final int tv_data_indicator5 = 0x7f080297;

    public static final int tv_data_indicator6 = 0x7f080298;

    public static final int tv_data_indicator7 = 0x7f080299;

    public static final int tv_data_indicator8 = 0x7f08029a;

    public static final int tv_feature = 0x7f08029b;

    public static final int tv_label_gauge_1 = 0x7f08029c;

    public static final int tv_label_gauge_2 = 0x7f08029d;

    public static final int tv_label_hlevel_1 = 0x7f08029e;

    public static final int tv_label_hlevel_2 = 0x7f08029f;

    public static final int tv_label_indicator_1 = 0x7f0802a0;

    public static final int tv_label_indicator_2 = 0x7f0802a1;

    public static final int tv_label_indicator_3 = 0x7f0802a2;

    public static final int tv_label_indicator_4 = 0x7f0802a3;

    public static final int tv_label_indicator_5 = 0x7f0802a4;

    public static final int tv_label_indicator_6 = 0x7f0802a5;

    public static final int tv_label_indicator_7 = 0x7f0802a6;

    public static final int tv_label_indicator_8 = 0x7f0802a7;

    public static final int tv_label_switch_1 = 0x7f0802a8;

    public static final int tv_label_switch_2 = 0x7f0802a9;

    public static final int tv_label_switch_3 = 0x7f0802aa;

    public static final int tv_label_switch_4 = 0x7f0802ab;

    public static final int tv_label_switch_5 = 0x7f0802ac;

    public static final int tv_label_switch_6 = 0x7f0802ad;

    public static final int tv_label_switch_7 = 0x7f0802ae;

    public static final int tv_label_switch_8 = 0x7f0802af;

    public static final int tv_unit_gauge_1 = 0x7f0802b0;

    public static final int tv_unit_gauge_2 = 0x7f0802b1;

    public static final int tv_unit_hlevel_1 = 0x7f0802b2;

    public static final int tv_unit_hlevel_2 = 0x7f0802b3;

    public static final int tv_user = 0x7f0802b4;

    public static final int tv_version = 0x7f0802b5;

    public static final int url_ig_nash = 0x7f0802ba;

    public static final int url_support_facebook = 0x7f0802bb;

    public static final int url_support_instagram = 0x7f0802bc;

    public static final int url_support_website = 0x7f0802bd;

    public static final int url_tutorial_gauge = 0x7f0802be;

    public static final int url_tutorial_hlevel = 0x7f0802bf;

    public static final int url_tutorial_indicator = 0x7f0802c0;

    public static final int url_tutorial_switch = 0x7f0802c1;

    public static final int vGauge1 = 0x7f0802c3;

    public static final int vGauge2 = 0x7f0802c4;

    public static final int vHLevel1 = 0x7f0802c5;

    public static final int vHLevel2 = 0x7f0802c6;

    public static final int vSW1 = 0x7f0802c7;

    public static final int vSW2 = 0x7f0802c8;

    public static final int vSW3 = 0x7f0802c9;

    public static final int vSW4 = 0x7f0802ca;

    public static final int vSW5 = 0x7f0802cb;

    public static final int vSW6 = 0x7f0802cc;

    public static final int vSW7 = 0x7f0802cd;

    public static final int vSW8 = 0x7f0802ce;

    public static final int vSwitch_gauge_1 = 0x7f0802cf;

    public static final int vSwitch_gauge_2 = 0x7f0802d0;

    public static final int vSwitch_hlevel_1 = 0x7f0802d1;

    public static final int vSwitch_hlevel_2 = 0x7f0802d2;

    public static final int vSwitch_indicator_1 = 0x7f0802d3;

    public static final int vSwitch_indicator_2 = 0x7f0802d4;

    public static final int vSwitch_indicator_3 = 0x7f0802d5;

    public static final int vSwitch_indicator_4 = 0x7f0802d6;

    public static final int vSwitch_indicator_5 = 0x7f0802d7;

    public static final int vSwitch_indicator_6 = 0x7f0802d8;

    public static final int vSwitch_indicator_7 = 0x7f0802d9;

    public static final int vSwitch_indicator_8 = 0x7f0802da;

    public static final int vSwitch_sw_1 = 0x7f0802db;

    public static final int vSwitch_sw_2 = 0x7f0802dc;

    public static final int vSwitch_sw_3 = 0x7f0802dd;

    public static final int vSwitch_sw_4 = 0x7f0802de;

    public static final int vSwitch_sw_5 = 0x7f0802df;

    public static final int vSwitch_sw_6 = 0x7f0802e0;

    public static final int vSwitch_sw_7 = 0x7f0802e1;

    public static final int vSwitch_sw_8 = 0x7f0802e2;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_check_database = 0x7f0b001c;

    public static final int activity_dashboard = 0x7f0b001d;

    public static final int activity_info = 0x7f0b001e;

    public static final int activity_login = 0x7f0b001f;

    public static final int activity_register = 0x7f0b0020;

    public static final int activity_settings = 0x7f0b0021;

    public static final int activity_splash = 0x7f0b0022;

    public static final int activity_tutorial = 0x7f0b0023;

    public static final int bs_gauge_1 = 0x7f0b0024;

    public static final int bs_gauge_2 = 0x7f0b0025;

    public static final int bs_hlevel_1 = 0x7f0b0026;

    public static final int bs_hlevel_2 = 0x7f0b0027;

    public static final int bs_indicator_1 = 0x7f0b0028;

    public static final int bs_indicator_2 = 0x7f0b0029;

    public static final int bs_indicator_3 = 0x7f0b002a;

    public static final int bs_indicator_4 = 0x7f0b002b;

    public static final int bs_indicator_5 = 0x7f0b002c;

    public static final int bs_indicator_6 = 0x7f0b002d;

    public static final int bs_indicator_7 = 0x7f0b002e;

    public static final int bs_indicator_8 = 0x7f0b002f;

    public static final int bs_switch_1 = 0x7f0b0030;

    public static final int bs_switch_2 = 0x7f0b0031;

    public static final int bs_switch_3 = 0x7f0b0032;

    public static final int bs_switch_4 = 0x7f0b0033;

    public static final int bs_switch_5 = 0x7f0b0034;

    public static final int bs_switch_6 = 0x7f0b0035;

    public static final int bs_switch_7 = 0x7f0b0036;

    public static final int bs_switch_8 = 0x7f0b0037;

    public static final int dialog_register = 0x7f0b0048;

    public static final int dialog_update = 0x7f0b0049;

    public static final int expansion_dev = 0x7f0b004a;

    public static final int expansion_flaticon = 0x7f0b004b;

    public static final int expansion_gauge = 0x7f0b004c;

    public static final int expansion_github = 0x7f0b004d;

    public static final int expansion_hlevel = 0x7f0b004e;

    public static final int expansion_indicator = 0x7f0b004f;

    public static final int expansion_label = 0x7f0b0050;

    public static final int expansion_lottie = 0x7f0b0051;

    public static final int expansion_max_value = 0x7f0b0052;

    public static final int expansion_provisions = 0x7f0b0053;

    public static final int expansion_support = 0x7f0b0054;

    public static final int expansion_switch = 0x7f0b0055;

    public static final int expansion_tutorial_customize = 0x7f0b0056;

    public static final int expansion_tutorial_gauge = 0x7f0b0057;

    public static final int expansion_tutorial_hlevel = 0x7f0b0058;

    public static final int expansion_tutorial_indicator = 0x7f0b0059;

    public static final int expansion_tutorial_switch = 0x7f0b005a;

    public static final int expansion_undraw = 0x7f0b005b;

    public static final int expansion_unit = 0x7f0b005c;

    public static final int expansion_visibility = 0x7f0b005d;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 0x7f0c0000;

    public static final int menu = 0x7f0c0003;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;
  }

  public static final class raw {
    private raw() {}

    public static final int gauge = 0x7f0f0000;

    public static final int hlevel = 0x7f0f0001;

    public static final int indicator = 0x7f0f0002;

    public static final int rocket = 0x7f0f0004;

    public static final int signal = 0x7f0f0005;

    public static final int switch_btn = 0x7f0f0006;

    public static final int tutorial = 0x7f0f0007;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f10001c;

    public static final int default_web_client_id = 0x7f100037;

    public static final int firebase_database_url = 0x7f10003d;

    public static final int gcm_defaultSenderId = 0x7f10003e;

    public static final int google_api_key = 0x7f10003f;

    public static final int google_app_id = 0x7f100040;

    public static final int google_crash_reporting_api_key = 0x7f100041;

    public static final int google_storage_bucket = 0x7f100042;

    public static final int menu_dashboard = 0x7f100073;

    public static final int menu_info = 0x7f100074;

    public static final int menu_settings = 0x7f100075;

    public static final int menu_tutorial = 0x7f100076;

    public static final int project_id = 0x7f1000a0;

    public static final int todo = 0x7f1000a3;

    public static final int txt_Gauge = 0x7f1000a4;

    public static final int txt_about = 0x7f1000a5;

    public static final int txt_account = 0x7f1000a6;

    public static final int txt_bullet = 0x7f1000a7;

    public static final int txt_cancel = 0x7f1000a8;

    public static final int txt_change = 0x7f1000a9;

    public static final int txt_coding = 0x7f1000aa;

    public static final int txt_colon = 0x7f1000ab;

    public static final int txt_confirm_password = 0x7f1000ac;

    public static final int txt_contact_us = 0x7f1000ad;

    public static final int txt_control_and_monitoring = 0x7f1000ae;

    public static final int txt_copyright = 0x7f1000af;

    public static final int txt_customize = 0x7f1000b0;

    public static final int txt_degree = 0x7f1000b1;

    public static final int txt_dev = 0x7f1000b2;

    public static final int txt_developer = 0x7f1000b3;

    public static final int txt_quabelia = 0x7f1000b4;

    public static final int txt_email = 0x7f1000b5;

    public static final int txt_error = 0x7f1000b6;

    public static final int txt_example_code = 0x7f1000b7;

    public static final int txt_facebook = 0x7f1000b8;

    public static final int txt_feature = 0x7f1000b9;

    public static final int txt_flaticon = 0x7f1000ba;

    public static final int txt_forgot_password = 0x7f1000bb;

    public static final int txt_gauge1 = 0x7f1000bc;

    public static final int txt_gauge2 = 0x7f1000bd;

    public static final int txt_gauge_level = 0x7f1000be;

    public static final int txt_github = 0x7f1000bf;

    public static final int txt_have_account = 0x7f1000c0;

    public static final int txt_hello = 0x7f1000c1;

    public static final int txt_hlevel = 0x7f1000c2;

    public static final int txt_horizontal_level = 0x7f1000c3;

    public static final int txt_horizontal_level1 = 0x7f1000c4;

    public static final int txt_horizontal_level2 = 0x7f1000c5;

    public static final int txt_humidity = 0x7f1000c6;

    public static final int txt_indicator = 0x7f1000c7;

    public static final int txt_indicator1 = 0x7f1000c8;

    public static final int txt_indicator2 = 0x7f1000c9;

    public static final int txt_indicator3 = 0x7f1000ca;

    public static final int txt_indicator4 = 0x7f1000cb;

    public static final int txt_indicator5 = 0x7f1000cc;

    public static final int txt_indicator6 = 0x7f1000cd;

    public static final int txt_indicator7 = 0x7f1000ce;

    public static final int txt_indicator8 = 0x7f1000cf;

    public static final int txt_inf_any = 0x7f1000d0;

    public static final int txt_inf_bool = 0x7f1000d1;

    public static final int txt_inf_customize = 0x7f1000d2;

    public static final int txt_inf_data_type = 0x7f1000d3;

    public static final int txt_inf_gauge1_fb = 0x7f1000d4;

    public static final int txt_inf_gauge2 = 0x7f1000d5;

    public static final int txt_inf_gauge2_fb = 0x7f1000d6;

    public static final int txt_inf_h_level1_fb = 0x7f1000d7;

    public static final int txt_inf_h_level2_fb = 0x7f1000d8;

    public static final int txt_inf_indicator1_fb = 0x7f1000d9;

    public static final int txt_inf_indicator2_fb = 0x7f1000da;

    public static final int txt_inf_indicator3_fb = 0x7f1000db;

    public static final int txt_inf_indicator4_fb = 0x7f1000dc;

    public static final int txt_inf_indicator5_fb = 0x7f1000dd;

    public static final int txt_inf_indicator6_fb = 0x7f1000de;

    public static final int txt_inf_indicator7_fb = 0x7f1000df;

    public static final int txt_inf_indicator8_fb = 0x7f1000e0;

    public static final int txt_inf_integer = 0x7f1000e1;

    public static final int txt_inf_key = 0x7f1000e2;

    public static final int txt_inf_label = 0x7f1000e3;

    public static final int txt_inf_max_value = 0x7f1000e4;

    public static final int txt_inf_string = 0x7f1000e5;

    public static final int txt_inf_switch1_fb = 0x7f1000e6;

    public static final int txt_inf_switch2_fb = 0x7f1000e7;

    public static final int txt_inf_switch3_fb = 0x7f1000e8;

    public static final int txt_inf_switch4_fb = 0x7f1000e9;

    public static final int txt_inf_switch5_fb = 0x7f1000ea;

    public static final int txt_inf_switch6_fb = 0x7f1000eb;

    public static final int txt_inf_switch7_fb = 0x7f1000ec;

    public static final int txt_inf_switch8_fb = 0x7f1000ed;

    public static final int txt_inf_unit = 0x7f1000ee;

    public static final int txt_info = 0x7f1000ef;

    public static final int txt_info_flaticon = 0x7f1000f0;

    public static final int txt_info_gauge = 0x7f1000f1;

    public static final int txt_info_github = 0x7f1000f2;

    public static final int txt_info_hlevel = 0x7f1000f3;

    public static final int txt_info_indicator = 0x7f1000f4;

    public static final int txt_info_label = 0x7f1000f5;

    public static final int txt_info_lottie = 0x7f1000f6;

    public static final int txt_info_max_value = 0x7f1000f7;

    public static final int txt_info_provisions = 0x7f1000f8;

    public static final int txt_info_switch = 0x7f1000f9;

    public static final int txt_info_undraw = 0x7f1000fa;

    public static final int txt_info_unit = 0x7f1000fb;

    public static final int txt_info_visibility = 0x7f1000fc;

    public static final int txt_instagram = 0x7f1000fd;

    public static final int txt_label = 0x7f1000fe;

    public static final int txt_load = 0x7f1000ff;

    public static final int txt_login = 0x7f100100;

    public static final int txt_login_exp = 0x7f100101;

    public static final int txt_logout = 0x7f100102;

    public static final int txt_lottie = 0x7f100103;

    public static final int txt_name = 0x7f100104;

    public static final int txt_off = 0x7f100105;

    public static final int txt_on = 0x7f100106;

    public static final int txt_password = 0x7f100107;

    public static final int txt_percent = 0x7f100108;

    public static final int txt_phone = 0x7f100109;

    public static final int txt_provisions = 0x7f10010a;

    public static final int txt_register = 0x7f10010b;

    public static final int txt_register_exp = 0x7f10010c;

    public static final int txt_register_exp_notice = 0x7f10010d;

    public static final int txt_settings = 0x7f10010e;

    public static final int txt_support = 0x7f10010f;

    public static final int txt_switch = 0x7f100110;

    public static final int txt_switch1 = 0x7f100111;

    public static final int txt_switch2 = 0x7f100112;

    public static final int txt_switch3 = 0x7f100113;

    public static final int txt_switch4 = 0x7f100114;

    public static final int txt_switch5 = 0x7f100115;

    public static final int txt_switch6 = 0x7f100116;

    public static final int txt_switch7 = 0x7f100117;

    public static final int txt_switch8 = 0x7f100118;

    public static final int txt_temp = 0x7f100119;

    public static final int txt_thanks = 0x7f10011a;

    public static final int txt_tutorial_customize = 0x7f10011b;

    public static final int txt_tutorial_ex_coding_gauge = 0x7f10011c;

    public static final int txt_tutorial_ex_coding_h_level = 0x7f10011d;

    public static final int txt_tutorial_ex_coding_indicator = 0x7f10011e;

    public static final int txt_tutorial_ex_coding_switch = 0x7f10011f;

    public static final int txt_tutorial_ex_gauge = 0x7f100120;

    public static final int txt_tutorial_ex_h_level = 0x7f100121;

    public static final int txt_tutorial_ex_indicator = 0x7f100122;

    public static final int txt_tutorial_ex_switch = 0x7f100123;

    public static final int txt_tutorial_gauge = 0x7f100124;

    public static final int txt_tutorial_hlevel = 0x7f100125;

    public static final int txt_tutorial_indicator = 0x7f100126;

    public static final int txt_tutorial_switch = 0x7f100127;

    public static final int txt_tutorial_title_customize = 0x7f100128;

    public static final int txt_tutorial_title_gauge = 0x7f100129;

    public static final int txt_tutorial_title_h_level = 0x7f10012a;

    public static final int txt_tutorial_title_indicator = 0x7f10012b;

    public static final int txt_tutorial_title_switch = 0x7f10012c;

    public static final int txt_undraw = 0x7f10012d;

    public static final int txt_unit = 0x7f10012e;

    public static final int txt_user = 0x7f10012f;

    public static final int txt_user_id = 0x7f100130;

    public static final int txt_value_max = 0x7f100131;

    public static final int txt_version = 0x7f100132;

    public static final int txt_visibility = 0x7f100133;

    public static final int txt_visibility_widget = 0x7f100134;

    public static final int txt_web = 0x7f100135;
  }

  public static final class style {
    private style() {}

    public static final int AppBottomSheetDialogTheme = 0x7f110008;

    public static final int AppModalStyle = 0x7f110009;

    public static final int AppTheme_AppBarOverlay = 0x7f11000a;

    public static final int AppTheme_PopupOverlay = 0x7f11000b;

    public static final int Button_Primary_Borderless = 0x7f110111;

    public static final int Button_Primary_Colorless = 0x7f110112;

    public static final int CustomOutlineBox = 0x7f110116;

    public static final int Theme_IoTKit = 0x7f11021b;

    public static final int toolbarTheme = 0x7f110425;
  }
}

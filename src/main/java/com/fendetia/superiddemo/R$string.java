package com.fendetia.superiddemo;

/**
 * String resource IDs use the Android 0xPPTTEEEE layout: package byte 0x7F, type byte 0x07, then a
 * 16-bit entry index. Each field is a static final int, so Java copies the value into every class
 * that reads it. A changed value only takes effect in classes rebuilt against it. A value that
 * disagrees with the packaged resource table makes getString and similar lookups fail or return
 * another string. Fields are listed by name, but the IDs form two separate runs, each in ASCII
 * name order (uppercase before lowercase). Name order therefore does not predict ID order.
 */
public final class R$string {
    /**
     * First entry of the first run: 2131165184 is 0x7F070000, entry 0. The run continues without
     * gaps to youdao at 2131165405 (0x7F0700DD, entry 221), giving 222 entries.
     */
    public static final int UMAppUpdate = 2131165184;
    public static final int UMBreak_Network = 2131165185;
    public static final int UMDialog_InstallAPK = 2131165186;
    public static final int UMGprsCondition = 2131165187;
    public static final int UMIgnore = 2131165188;
    public static final int UMNewVersion = 2131165189;
    public static final int UMNotNow = 2131165190;
    public static final int UMTargetSize = 2131165191;
    public static final int UMToast_IsUpdating = 2131165192;
    /**
     * Start of the second run: 2131165406 is 0x7F0700DE, entry 222, one past youdao. That is why
     * this value jumps ahead of its neighbours UMToast_IsUpdating (entry 8) and UMUpdateContent
     * (entry 9).
     */
    public static final int UMUpdateCheck = 2131165406;
    public static final int UMUpdateContent = 2131165193;
    public static final int UMUpdateNow = 2131165194;
    public static final int UMUpdateSize = 2131165195;
    public static final int UMUpdateTitle = 2131165196;
    public static final int app_name = 2131165197;
    public static final int baidutieba = 2131165198;
    public static final int baidutieba_client_inavailable = 2131165199;
    public static final int bluetooth = 2131165200;
    /**
     * cancel, mq_cancel and superid_action_cancel are three separate IDs (entries 17, 236 and 92).
     * Code must use the one whose text it wants.
     */
    public static final int cancel = 2131165201;
    public static final int douban = 2131165202;
    public static final int dropbox = 2131165203;
    public static final int email = 2131165204;
    public static final int evernote = 2131165205;
    public static final int facebook = 2131165206;
    public static final int facebookmessenger = 2131165207;
    public static final int finish = 2131165208;
    public static final int flickr = 2131165209;
    public static final int foursquare = 2131165210;
    public static final int google_plus_client_inavailable = 2131165211;
    public static final int googleplus = 2131165212;
    public static final int instagram = 2131165213;
    public static final int instagram_client_inavailable = 2131165214;
    public static final int instapager_email_or_password_incorrect = 2131165215;
    /**
     * This is second-run entry 223 (2131165407), placed between UMUpdateCheck and the mq_ block.
     * By name it sits among the first-run instapaper entries.
     */
    public static final int instapager_login_html = 2131165407;
    public static final int instapaper = 2131165216;
    public static final int instapaper_email = 2131165217;
    public static final int instapaper_login = 2131165218;
    public static final int instapaper_logining = 2131165219;
    public static final int instapaper_pwd = 2131165220;
    public static final int kaixin = 2131165221;
    public static final int kakaostory = 2131165222;
    public static final int kakaostory_client_inavailable = 2131165223;
    public static final int kakaotalk = 2131165224;
    public static final int kakaotalk_client_inavailable = 2131165225;
    public static final int laiwang = 2131165226;
    public static final int laiwang_client_inavailable = 2131165227;
    public static final int laiwangmoments = 2131165228;
    public static final int line = 2131165229;
    public static final int line_client_inavailable = 2131165230;
    public static final int linkedin = 2131165231;
    public static final int list_friends = 2131165232;
    public static final int mingdao = 2131165233;
    public static final int mingdao_share_content = 2131165234;
    /**
     * The mq_ block fills second-run entries 224 through 308 (2131165408 to 2131165492) in name
     * order, with no gaps.
     */
    public static final int mq_add_picture = 2131165408;
    public static final int mq_all_image = 2131165409;
    public static final int mq_allocate_agent = 2131165410;
    public static final int mq_allocate_agent_tip = 2131165411;
    public static final int mq_allocate_queue_tip = 2131165412;
    public static final int mq_allocate_queue_title = 2131165413;
    public static final int mq_already_feedback = 2131165414;
    public static final int mq_audio_status_normal = 2131165415;
    public static final int mq_audio_status_recording = 2131165416;
    public static final int mq_audio_status_want_cancel = 2131165417;
    public static final int mq_back = 2131165418;
    public static final int mq_blacklist_tips = 2131165419;
    public static final int mq_cancel = 2131165420;
    public static final int mq_choose = 2131165421;
    public static final int mq_confirm = 2131165422;
    public static final int mq_copy_success = 2131165423;
    public static final int mq_data_is_loading = 2131165424;
    public static final int mq_dialog_select_camera = 2131165425;
    public static final int mq_dialog_select_gallery = 2131165426;
    public static final int mq_dialog_select_title = 2131165427;
    public static final int mq_direct_content = 2131165428;
    public static final int mq_download_audio_failure = 2131165429;
    public static final int mq_download_complete = 2131165430;
    public static final int mq_download_error = 2131165431;
    public static final int mq_download_img_failure = 2131165432;
    public static final int mq_downloading = 2131165433;
    public static final int mq_email = 2131165434;
    public static final int mq_email_hint = 2131165435;
    public static final int mq_evaluate_bad = 2131165436;
    public static final int mq_evaluate_failure = 2131165437;
    public static final int mq_evaluate_good = 2131165438;
    public static final int mq_evaluate_hint = 2131165439;
    public static final int mq_evaluate_medium = 2131165440;
    public static final int mq_evaluate_result_prefix = 2131165441;
    public static final int mq_evaluate_title = 2131165442;
    public static final int mq_expire_after = 2131165443;
    public static final int mq_expired = 2131165444;
    public static final int mq_expired_top_tip = 2131165445;
    public static final int mq_input_hint = 2131165446;
    public static final int mq_leave_msg = 2131165447;
    public static final int mq_leave_msg_hint = 2131165448;
    public static final int mq_leave_msg_tips = 2131165449;
    public static final int mq_no_agent_leave_msg_tip = 2131165450;
    public static final int mq_no_app_open_file = 2131165451;
    public static final int mq_no_sdcard = 2131165452;
    public static final int mq_param_not_allow_empty = 2131165453;
    public static final int mq_permission_denied_tip = 2131165454;
    public static final int mq_phone = 2131165455;
    public static final int mq_phone_hint = 2131165456;
    public static final int mq_photo_not_support = 2131165457;
    public static final int mq_queue_leave_msg = 2131165458;
    public static final int mq_record_cancel = 2131165459;
    public static final int mq_record_count_down = 2131165460;
    public static final int mq_record_failed = 2131165461;
    public static final int mq_record_not_support = 2131165462;
    public static final int mq_record_record_time_is_short = 2131165463;
    public static final int mq_record_up_and_cancel = 2131165464;
    public static final int mq_recorder_no_permission = 2131165465;
    public static final int mq_recorder_remaining_time = 2131165466;
    public static final int mq_redirect_human = 2131165467;
    public static final int mq_robot_menu_tip = 2131165468;
    public static final int mq_runtime_permission_tip = 2131165469;
    public static final int mq_save = 2131165470;
    public static final int mq_save_img_failure = 2131165471;
    public static final int mq_save_img_success_folder = 2131165472;
    public static final int mq_sdcard_no_permission = 2131165473;
    public static final int mq_send = 2131165474;
    public static final int mq_send_msg = 2131165475;
    public static final int mq_send_robot_msg_time_limit_tip = 2131165476;
    public static final int mq_submit = 2131165477;
    public static final int mq_submit_leave_msg_success = 2131165478;
    public static final int mq_take_picture = 2131165479;
    public static final int mq_timeline_today = 2131165480;
    public static final int mq_timeline_yesterday = 2131165481;
    public static final int mq_title_inputting = 2131165482;
    public static final int mq_title_leave_msg = 2131165483;
    public static final int mq_title_net_not_work = 2131165484;
    public static final int mq_title_unknown_error = 2131165485;
    public static final int mq_title_webview_rich_text = 2131165486;
    public static final int mq_toast_photo_picker_max = 2131165487;
    public static final int mq_unknown_msg_tip = 2131165488;
    public static final int mq_useful = 2131165489;
    public static final int mq_useless = 2131165490;
    public static final int mq_useless_redirect_tip = 2131165491;
    public static final int mq_view_photo = 2131165492;
    /**
     * Back in the first run: multi_share at 2131165235 is entry 51, following
     * mingdao_share_content at entry 50.
     */
    public static final int multi_share = 2131165235;
    public static final int neteasemicroblog = 2131165236;
    public static final int pinterest = 2131165237;
    public static final int pinterest_client_inavailable = 2131165238;
    public static final int pocket = 2131165239;
    public static final int pull_to_refresh = 2131165240;
    public static final int qq = 2131165241;
    public static final int qq_client_inavailable = 2131165242;
    public static final int qzone = 2131165243;
    public static final int refreshing = 2131165244;
    public static final int release_to_refresh = 2131165245;
    public static final int renren = 2131165246;
    public static final int select_a_friend = 2131165247;
    public static final int select_one_plat_at_least = 2131165248;
    public static final int shake2share = 2131165249;
    public static final int share = 2131165250;
    public static final int share_canceled = 2131165251;
    public static final int share_completed = 2131165252;
    public static final int share_failed = 2131165253;
    public static final int share_to = 2131165254;
    public static final int share_to_baidutieba = 2131165255;
    public static final int share_to_mingdao = 2131165256;
    public static final int share_to_qq = 2131165257;
    public static final int share_to_qzone = 2131165258;
    public static final int share_to_qzone_default = 2131165259;
    public static final int sharing = 2131165260;
    public static final int shortmessage = 2131165261;
    public static final int sinaweibo = 2131165262;
    public static final int sohumicroblog = 2131165263;
    public static final int sohusuishenkan = 2131165264;
    public static final int superid_aciton_authrevise = 2131165265;
    public static final int superid_aciton_close = 2131165266;
    public static final int superid_aciton_closeview = 2131165267;
    public static final int superid_aciton_notreceivedemail = 2131165268;
    public static final int superid_aciton_rebundle = 2131165269;
    public static final int superid_aciton_resend = 2131165270;
    public static final int superid_aciton_resubmit = 2131165271;
    public static final int superid_aciton_submit = 2131165272;
    public static final int superid_aciton_unfreeze = 2131165273;
    public static final int superid_action_agreeitem = 2131165274;
    public static final int superid_action_back = 2131165275;
    public static final int superid_action_cancel = 2131165276;
    public static final int superid_action_changephone = 2131165277;
    public static final int superid_action_clip = 2131165278;
    public static final int superid_action_codesend = 2131165279;
    public static final int superid_action_edit = 2131165280;
    public static final int superid_action_exit = 2131165281;
    public static final int superid_action_makesureauth = 2131165282;
    public static final int superid_action_rebundleface = 2131165283;
    public static final int superid_action_rescan = 2131165284;
    public static final int superid_action_retry = 2131165285;
    public static final int superid_action_save = 2131165286;
    public static final int superid_action_sendcode = 2131165287;
    public static final int superid_action_sendcodeing = 2131165288;
    public static final int superid_action_set = 2131165289;
    public static final int superid_action_startscan = 2131165290;
    public static final int superid_action_sure = 2131165291;
    public static final int superid_action_takefromalbum = 2131165292;
    public static final int superid_action_takepic = 2131165293;
    public static final int superid_china = 2131165294;
    public static final int superid_need_hack_detect = 2131165295;
    public static final int superid_tips_accounthasbeenfrozen = 2131165296;
    public static final int superid_tips_actionnull = 2131165297;
    public static final int superid_tips_apptokenfail = 2131165298;
    public static final int superid_tips_apptokennull = 2131165299;
    public static final int superid_tips_auditing = 2131165300;
    public static final int superid_tips_authtips = 2131165301;
    public static final int superid_tips_avatarnull = 2131165302;
    public static final int superid_tips_bright = 2131165303;
    public static final int superid_tips_bundlemissingface = 2131165304;
    public static final int superid_tips_bundlemissingfaceoperate = 2131165305;
    public static final int superid_tips_cameraerror = 2131165306;
    public static final int superid_tips_cameraerrortips = 2131165307;
    public static final int superid_tips_codeerror = 2131165308;
    public static final int superid_tips_codeoverlimit = 2131165309;
    public static final int superid_tips_connecttimeout = 2131165310;
    public static final int superid_tips_emtokenerror = 2131165311;
    public static final int superid_tips_facecomparefail = 2131165312;
    public static final int superid_tips_facerebundlefreeze = 2131165313;
    public static final int superid_tips_fakeid = 2131165314;
    public static final int superid_tips_firststart = 2131165315;
    public static final int superid_tips_focusing = 2131165316;
    public static final int superid_tips_getsuccess = 2131165317;
    public static final int superid_tips_guidedark = 2131165318;
    public static final int superid_tips_guideerror = 2131165319;
    public static final int superid_tips_guideerthree = 2131165320;
    public static final int superid_tips_guidelight = 2131165321;
    public static final int superid_tips_guidelock = 2131165322;
    public static final int superid_tips_guideregisterbundle = 2131165323;
    public static final int superid_tips_guideregisterer = 2131165324;
    public static final int superid_tips_guidestart = 2131165325;
    public static final int superid_tips_idexist = 2131165326;
    public static final int superid_tips_infonull = 2131165327;
    public static final int superid_tips_init = 2131165328;
    public static final int superid_tips_inputcode = 2131165329;
    public static final int superid_tips_inputphone = 2131165330;
    public static final int superid_tips_inputphonetips = 2131165331;
    public static final int superid_tips_loginfail = 2131165332;
    public static final int superid_tips_loginsuccess = 2131165333;
    public static final int superid_tips_missingface = 2131165334;
    public static final int superid_tips_namenull = 2131165335;
    public static final int superid_tips_neterror = 2131165336;
    public static final int superid_tips_nickname = 2131165337;
    public static final int superid_tips_noauth = 2131165338;
    public static final int superid_tips_nocamapp = 2131165339;
    public static final int superid_tips_noface = 2131165340;
    public static final int superid_tips_nologin = 2131165341;
    public static final int superid_tips_picnotexist = 2131165342;
    public static final int superid_tips_rebundleapplication = 2131165343;
    public static final int superid_tips_rebundling = 2131165344;
    public static final int superid_tips_rescan = 2131165345;
    public static final int superid_tips_secureemailfail = 2131165346;
    public static final int superid_tips_secureemailtexta = 2131165347;
    public static final int superid_tips_secureemailtextb = 2131165348;
    public static final int superid_tips_secureemailtextc = 2131165349;
    public static final int superid_tips_secureemailtexttips = 2131165350;
    public static final int superid_tips_secureemailwarn = 2131165351;
    public static final int superid_tips_sockettimeout = 2131165352;
    public static final int superid_tips_sslnotsafe = 2131165353;
    public static final int superid_tips_steady = 2131165354;
    public static final int superid_tips_takepicerror = 2131165355;
    public static final int superid_tips_tokennull = 2131165356;
    public static final int superid_tips_uidnull = 2131165357;
    public static final int superid_tips_unfreezesubmit = 2131165358;
    public static final int superid_tips_verifyfail = 2131165359;
    public static final int superid_tips_verifysuccess = 2131165360;
    public static final int superid_title_auth = 2131165361;
    public static final int superid_title_authtipstitle = 2131165362;
    public static final int superid_title_bundle = 2131165363;
    public static final int superid_title_country = 2131165364;
    public static final int superid_title_editinfo = 2131165365;
    public static final int superid_title_faceinfo = 2131165366;
    public static final int superid_title_fakeid = 2131165367;
    public static final int superid_title_login = 2131165368;
    public static final int superid_title_secureemail = 2131165369;
    public static final int superid_title_srvitem = 2131165370;
    public static final int superid_title_unfreeze = 2131165371;
    public static final int superid_title_verify = 2131165372;
    public static final int superid_title_welcome = 2131165373;
    public static final int tencentweibo = 2131165374;
    public static final int tumblr = 2131165375;
    public static final int twitter = 2131165376;
    public static final int umeng_common_action_cancel = 2131165377;
    public static final int umeng_common_action_continue = 2131165378;
    public static final int umeng_common_action_info_exist = 2131165379;
    public static final int umeng_common_action_pause = 2131165380;
    public static final int umeng_common_download_failed = 2131165381;
    public static final int umeng_common_download_finish = 2131165382;
    public static final int umeng_common_download_notification_prefix = 2131165383;
    /**
     * Last entry of the second run and of the whole type: 2131165493 is entry 309 (0x135). The two
     * runs together hold 310 IDs, and any ID added must not reuse entries 0 to 309.
     */
    public static final int umeng_common_icon = 2131165493;
    public static final int umeng_common_info_interrupt = 2131165384;
    public static final int umeng_common_network_break_alert = 2131165385;
    public static final int umeng_common_patch_finish = 2131165386;
    public static final int umeng_common_pause_notification_prefix = 2131165387;
    public static final int umeng_common_silent_download_finish = 2131165388;
    public static final int umeng_common_start_download_notification = 2131165389;
    public static final int umeng_common_start_patch_notification = 2131165390;
    public static final int use_login_button = 2131165391;
    public static final int vkontakte = 2131165392;
    public static final int website = 2131165393;
    public static final int wechat = 2131165394;
    public static final int wechat_client_inavailable = 2131165395;
    public static final int wechatfavorite = 2131165396;
    public static final int wechatmoments = 2131165397;
    public static final int weibo_oauth_regiseter = 2131165398;
    public static final int weibo_upload_content = 2131165399;
    public static final int whatsapp = 2131165400;
    public static final int whatsapp_client_inavailable = 2131165401;
    public static final int yixin = 2131165402;
    public static final int yixin_client_inavailable = 2131165403;
    public static final int yixinmoments = 2131165404;
    public static final int youdao = 2131165405;
}

/*
 * Central registry of server endpoints, broadcast action names, storage folders and numeric codes
 * shared across the client, plus a few static helpers that fill in values at runtime. Most URL
 * fields are built once, when the class is initialized, by joining a base such as
 * ClientConfig.ModuleServer, domainUrl or a folder prefix with a path. The FrameworkA, PushA,
 * SendA, Covera and PushB groups hold only a path and no host. The user credentials, the UDP
 * server and port, and the two cached server addresses start with defaults. InitValue and the two
 * lazy server getters overwrite them from PreferencesManager, so readers see the defaults until
 * those run. hasUpdate and setUpdateStats share one process-wide list of per-activity markers.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.base.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, nested types included, so the class works as a namespace.
 */
public class Constants {
	/**
	 * Holds keys of the form canonicalClassName + "_" + target; setUpdateStats fills it and
	 * hasUpdate queries it. Nothing in this class removes entries, so a marker lasts for the life
	 * of the process unless other code clears this public list. An ArrayList means each lookup
	 * scans linearly.
	 */
	public static List<String> hasUpdateModleList = new ArrayList(0);
	/**
	 * Base for most absolute URLs below: ClientConfig.ModuleServer plus a trailing slash, so the
	 * paths joined to it carry no leading slash. Final fields derived from it are fixed when
	 * Constants is initialized, so reassigning domainUrl later only affects expressions evaluated
	 * afterwards, such as GetCsaUrl or a nested group not yet initialized.
	 */
	public static String domainUrl = ClientConfig.ModuleServer + "/";

	/**
	 * These three stay empty until InitValue copies the stored values from PreferencesManager.
	 */
	public static String userId = "";
	public static String password = "";
	public static String imei = "";

	/**
	 * Both server fields start empty, and the empty value is what makes getModuleInterfaceServer
	 * and getCentralInterfaceServer read preferences and cache a result here.
	 */
	public static String MODULE_INTERFACE_SERVER = "";
	public static String MAIN_INTERFACE_SERVER = "";
	/**
	 * Not final, but the FrameworkA paths below concatenate it during class initialization, so
	 * changing it later does not change them.
	 */
	public static String MAIN_INTERFACE_FOLDER = "/FrameworkA";
	public static String INTERFACE_GET_CLIENTPARAM = MAIN_INTERFACE_FOLDER
			+ "/GetECMobileClientParams";
	public static String INTERFACE_ASYNC_USER = MAIN_INTERFACE_FOLDER
			+ "/RegistMobileClient";
	public static String INTERFACE_GET_REG_VERIFICATIONCODE = MAIN_INTERFACE_FOLDER
			+ "/GetRegVerificationCode";
	public static String INTERFACE_SSUBMITADVICETOECECC = MAIN_INTERFACE_FOLDER
			+ "/SubmitAdviceToECECC";
	public static String INTERFACE_CHECKVERSION = MAIN_INTERFACE_FOLDER
			+ "/CheckClientVersion";
	public static String INTERFACE_SUBMITSYSTEMLOG = MAIN_INTERFACE_FOLDER
			+ "/SubmitSystemLog";

	/**
	 * TT_UDP_SERVER stays empty and TT_UDP_PORT stays 8080 unless InitValue finds a non-empty
	 * stored server or a positive stored port.
	 */
	public static String TT_UDP_SERVER = "";
	public static int TT_UDP_PORT = 8080;

	/**
	 * PushA
	 */
	static final String PUSHA_INTERFACE_FOLDER = "/PushA/";
	/**
	 * PushA paths carry no host, so a caller has to prepend a server address; INTERFACE_GETFILE
	 * ends with "fileid=" so the id is appended directly.
	 */
	public static String INTERFACE_RECEIVENMS = PUSHA_INTERFACE_FOLDER
			+ "ReceiveNMSContent";
	public static String INTERFACE_ReceiveNMS_XMLINFO = PUSHA_INTERFACE_FOLDER
			+ "ReceiveNMS";
	public static String INTERFACE_GETFILE = PUSHA_INTERFACE_FOLDER
			+ "File?fileid=";
	public static String INTERFACE_UPLOADUSERLOG = PUSHA_INTERFACE_FOLDER
			+ "SubmitUserLog";
	public static String INTERFACE_GETMSGNOTIFY = PUSHA_INTERFACE_FOLDER
			+ "SearchNMSPushs";
	public static String INTERFACE_ASYNC_MSGTYPE = PUSHA_INTERFACE_FOLDER
			+ "SyncMsgType";
	public static String INTERFACE_ASYNC_COMAPP = PUSHA_INTERFACE_FOLDER
			+ "SyncCompanyApp";
	public static String INTERFACE_GET_MSGTYPE = PUSHA_INTERFACE_FOLDER
			+ "GetMsgTypeInfo";
	public static String INTERFACE_SET_MSGTYPE = PUSHA_INTERFACE_FOLDER
			+ "MsgTypeSet";

	/**
	 * SendA
	 */
	static final String SENDA_INTERFACE_FOLDER = "/SendA/";
	/**
	 * Like PushA, these SendA values are host-less paths beginning with a slash.
	 */
	public static String INTERFACE_GET_UPLOADFILE_INFO = SENDA_INTERFACE_FOLDER
			+ "GetUploadFileInfo";
	public static String INTERFACE_UPLOADFILE_BREAKPOINT = SENDA_INTERFACE_FOLDER
			+ "UploadFileBreakPoint";
	public static String INTERFACE_SENDF3 = SENDA_INTERFACE_FOLDER + "SendF3";
	/**
	 * Defaults for the three registration SMS numbers; InitValue may replace each with a value
	 * from PreferencesManager.
	 */
	public static String REGIST_SEND_MESSAGE_PHONENUM_CMCC = "106500000000000001";
	public static String REGIST_SEND_MESSAGE_PHONENUM_UNICOM = "106900000000";
	public static String REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = "106900000000";

	/**
	 * CoverA
	 */
	static final String COVERA_INTERFACE_FOLDER = "/Covera/";
	public static String COVERA_INTERFACE_GETCOVERMESSAGE = COVERA_INTERFACE_FOLDER
			+ "GetCoverMessage";

	/**
	 * PushB
	 */
	static final String PUSHB_INTERFACE_FOLDER = "/PushB/";
	/**
	 * PushB repeats the PushA endpoint names under its own folder and adds SyncPushNotification
	 * and GetECParams.
	 */
	public static String PUSHB_INTERFACE_RECEIVENMS = PUSHB_INTERFACE_FOLDER
			+ "ReceiveNMSContent";
	public static String PUSHB_INTERFACE_ReceiveNMS_XMLINFO = PUSHB_INTERFACE_FOLDER
			+ "ReceiveNMS";
	public static String PUSHB_INTERFACE_GETFILE = PUSHB_INTERFACE_FOLDER
			+ "File?fileid=";
	public static String PUSHB_INTERFACE_UPLOADUSERLOG = PUSHB_INTERFACE_FOLDER
			+ "SubmitUserLog";
	public static String PUSHB_INTERFACE_GETMSGNOTIFY = PUSHB_INTERFACE_FOLDER
			+ "SearchNMSPushs";
	public static String PUSHB_INTERFACE_ASYNC_MSGTYPE = PUSHB_INTERFACE_FOLDER
			+ "SyncMsgType";
	public static String PUSHB_INTERFACE_ASYNC_COMAPP = PUSHB_INTERFACE_FOLDER
			+ "SyncCompanyApp";
	public static String PUSHB_INTERFACE_GET_MSGTYPE = PUSHB_INTERFACE_FOLDER
			+ "GetMsgTypeInfo";
	public static String PUSHB_INTERFACE_SET_MSGTYPE = PUSHB_INTERFACE_FOLDER
			+ "MsgTypeSet";
	public static String PUSHB_INTERFACE_SyncPushNotification = PUSHB_INTERFACE_FOLDER
			+ "SyncPushNotification";
	public static String PUSHB_INTERFACE_GetECParams = PUSHB_INTERFACE_FOLDER
			+ "GetECParams";

	/**
	 * ShellB
	 */
	static final String SHELLB_INTERFACE_FOLDER = "shellb/";
	/**
	 * Unlike the slash-prefixed folders above, these have no leading slash because they are
	 * appended to domainUrl, which already ends in one; SHELLB_GET_GETSHELLD becomes ModuleServer
	 * + "/shellb/getshellad".
	 */
	static final String SHELLD_INTERFACE_FOLDER = "shelld/";
	public final static String SHELLB_GET_GETSHELLD = domainUrl
			+ SHELLB_INTERFACE_FOLDER + "getshellad";
	public final static String SHELLD_GET_GETSHELLD = domainUrl
			+ SHELLD_INTERFACE_FOLDER + "getshellad";

	/**
	 * JSON PARAM METHODNAME
	 */
	public final static String METHOD_USERREGCLIENT = "UserRegClient";
	public final static String METHOD_GETUSERBYID = "GetUserByUID";
	public final static String METHOD_UPDATEUSERBYUID = "UpdateUserByUID";
	public final static String METHOD_SENDVERIFYCODE = "SendVerifyCode";
	public final static String METHOD_GETCIRCLES = "GetCirclesList";
	public final static String METHOD_GETCONTACTS = "GetUsersByCID";
	public final static String METHOD_SENDMESSAGE = "SendMessage";
	public final static String METHOD_GETMESSAGES = "GetMessages";
	public final static String METHOD_GETCMTSBYMID = "GetCmtsByMID";
	public final static String QUIT_CIRCLE = "QuitCircle";
	public final static String JOIN_CIRCLE = "JoinCircles";

	/**
	 * THIRD PLATFORM CODE
	 */
	public static final String NativeTypeWeibo = "1";

	/**
	 * PROTOCOL_ADDRESS
	 */
	public static final String PROTOCOL_ADDRESS = "http://backoffice.example/Mod/BackOffice/web/SNSA/Agreement.html";

	/**
	 * E-commerce URLs built straight from ClientConfig.ModuleServer rather than domainUrl, so each
	 * path supplies its own leading slash.
	 */
	public static class getEcb {
		
		/**
		 * Not final, and ends with "?" so a query string can be appended directly.
		 */
		public static String SHAREROOT = ClientConfig.ModuleServer+"/EComB/detail.html?";

		/**
		 * The only mutable int in this group; it starts at 0 and nothing in this class reads it.
		 */
		public static int ecb_moduleType = 0;

		/**
		 * Handler paths below join this base, e.g. MODULE_ECB_SEARCH_SHOPDLIST is ModuleServer +
		 * "/EComB/ashx/Search.ashx".
		 */
		public static final String MODULE_ECB_BASE_URL = ClientConfig.ModuleServer
				+ "/EComB/ashx/";

		public static final String MODULE_ECB_TRACK = ClientConfig.ModuleServer
				+ "/EComB/WuLiu.html?";
		
		public static final String MODULE_ECB_GET_COUNSLINGLIST = MODULE_ECB_BASE_URL
				+ "Consultation.ashx";		
		public static final String MODULE_ECB_UPDATE_ADDRESS = MODULE_ECB_BASE_URL
				+ "AddAddress.ashx";
		
		// shouye
		public static final String MODULE_ECB_GET_HOME_SHOPLIST = MODULE_ECB_BASE_URL
				+ "GetProductList.ashx";
		/**
		 * Resolves to the same URL as MODULE_ECB_SHOW_BANNERLIST.
		 */
		public static final String MODULE_ECB_GET_HOME_BANNERLIST = MODULE_ECB_BASE_URL
				+ "GetBannerList.ashx";

		// bannerlist
		public static final String MODULE_ECB_SHOW_BANNERLIST = MODULE_ECB_BASE_URL
				+ "GetBannerList.ashx";
		public static final String MODULE_ECB_SHOW_SHOPDETAIL = MODULE_ECB_BASE_URL
				+ "GetProductByID.ashx";
		/**
		 * Resolves to the same URL as MODULE_ECB_SHOW_SHOPDETAIL.
		 */
		public static final String MODULE_ECB_CATEGORY_SHOPLIST = MODULE_ECB_BASE_URL
				+ "GetProductByID.ashx";
		public static final String MODULE_ECB_SEARCH_SHOPDLIST = MODULE_ECB_BASE_URL
				+ "Search.ashx";
		public static final String MODULE_ECB_SHOW_WAPDETAIL = MODULE_ECB_BASE_URL
				+ "GetProductinfoByID.ashx";

		public static final String MODULE_ECB_CATEGORY_LIST = MODULE_ECB_BASE_URL
				+ "GetSortList.ashx";

		// details
		public static final String MODULE_ECB_CARD_ADD = MODULE_ECB_BASE_URL
				+ "AddProToCar.ashx";
		public static final String MODULE_ECB_CARD_GETCARDLIST = MODULE_ECB_BASE_URL
				+ "GetShoppingCar.ashx";
		public static final String MODULE_ECB_SELECT_SHOP = MODULE_ECB_BASE_URL
				+ "GetAttribute.ashx";
		// productlist disanye
		public static final String MODULE_ECB_ORDER_GETORDERLIST = MODULE_ECB_BASE_URL
				+ "GetMyOrder.ashx";
		public static final String MODULE_ECB_ORDER_GETDETAILLIST = MODULE_ECB_BASE_URL
				+ "GetOrderProductList.ashx";

		/**
		 * 生成订单
		 */
		public static final String MODULE_ECB_CARD_SUBMIT = MODULE_ECB_BASE_URL
				+ "ShoppingCarSubmit.ashx";
		public static final String MODULE_ECB_ORDER_GETAMOUNT = MODULE_ECB_BASE_URL
				+ "GetOrder.ashx";
		public static final String MODULE_ECB_GETGOODSANDMONEY = MODULE_ECB_BASE_URL
				+ "OrderSubmit.ashx";
		public static final String MODUEL_ECB_YLZF = ClientConfig.ModuleServer
				+ "/EcomB/Order.html";
		public static final String MODULE_ECB_ALIPY = MODULE_ECB_BASE_URL
				+ "AlipayTrade.ashx";
	}

	/**
	 * A nested static class is initialized on first use of one of its fields, so these URLs take
	 * domainUrl as it stands at that moment, not as it stood when Constants was initialized.
	 */
	public static class getNewsB {
		public static final String module_newsb_INTERFACE_SERVER = domainUrl
				+ "newsb/";
		public static final String GET_NEWSB_CATAGORY_PATH = module_newsb_INTERFACE_SERVER
				+ "GetCatagory";
		public static final String GET_NEWSB_CAROUSEL_PATH = module_newsb_INTERFACE_SERVER
				+ "GetCarousel";
		public static final String GET_NEWSB_LIST_PATH = module_newsb_INTERFACE_SERVER
				+ "GetNewsListByPage";
		public static final String GET_NEWSB_CONTENT_PATH = module_newsb_INTERFACE_SERVER
				+ "GetNewsContent";
	}

	/**
	 * Same first-use initialization as getNewsB, reading domainUrl when a field of this class is
	 * first touched.
	 */
	public static class getPicA {
		public static final String module_pica_INTERFACE_SERVER = domainUrl
				+ "pica/";
		public static final String GET_PICA_CATAGORY_PATH = module_pica_INTERFACE_SERVER
				+ "GetCategory";
		public static final String GET_PICA_LIST_PATH = module_pica_INTERFACE_SERVER
				+ "GetList";
		/** 得到详细列表 */
		public static final String GET_PICA_DETAIL_PATH = module_pica_INTERFACE_SERVER
				+ "GetDetailList";	
		public static final String GET_PICA_ADDCOUNT_PATH = module_pica_INTERFACE_SERVER
				+ "AddCount";
		
	}

	/**
	 * Builds a customer-service URL on every call from the current domainUrl, the Csa folder and
	 * one of the CSA_* names, turning args[0] into text by concatenation. Example:
	 * GetCsaUrl(CSA_SEND_MESSAGE, 7) gives domainUrl + "Csa/sendmessage?ModuleType=7". Calling it
	 * with no extra argument throws ArrayIndexOutOfBoundsException, and arguments after the first
	 * are ignored.
	 */
	public static String GetCsaUrl(String ServerName, Object... args) {
		return domainUrl + CSA_INTERFACE_FOLDER + ServerName + "?ModuleType="
				+ args[0];
	}
	
	/**
	 * Has no leading slash because domainUrl ends with one; GetCsaUrl reads it at call time, so
	 * its place after the method does not matter.
	 */
	static final String CSA_INTERFACE_FOLDER = "Csa/";
	/**
	 * The CSA_* values are method names for GetCsaUrl's first argument, not complete URLs.
	 */
	public final static String CSA_SEND_MESSAGE = "sendmessage";
	public final static String CSA_GET_LEAVE_MESSAGE = "getmessage";
	public final static String CSA_PUSH_MESSAGE = "pushmessage";	
	/*转接客户客户呆端上传位置信息接口*/
	public final static String CSA_NOTIFY_TRANS = "NotifyTrans";	
	/*根据坐标，模型ID获取最近客服ID列表*/
	public final static String CSA_GET_CUSTOM_SERVICE = "getcustomerservice";
	/*上传文件接口*/
	public final static String CSA_UPLOAD_File = "uploadfile";

	
	
	/*电子报纸*/
	public static final String ARTICLEC_GET_MESSAGE_LIST = domainUrl+"ArticleC/GetMessageList";
	public static final String ARTICLED_GET_CONTENT = domainUrl+"ArticleD/GetSingleMessage";
	/*广告编辑*/
	public final static String SHELLC_GET_CONTENT = domainUrl+"ShellC/GetShellAD";
	/*摇摇乐*/
	public final static String SHAKEA_GET_MESSAGE = domainUrl+"ShakeA/GetShakeMessage";
	public final static String SHAKEA_GET_CONTENT = domainUrl+"ShakeA/GetMessageContent";
	/*地图用户接口*/
	public final static String LBSA_INTERFACE_GETMAP = domainUrl+"lbsawap/list.htm?ecid=";
	/*F3码*/	
	public final static String TDCODEA_GET_MESSAGE =
			domainUrl+"TDCodeA/GetSingleMessage?msgid=";

	/**
	 * 官方微博展示页同步方法
	 */
	public  static String WEIBOA_INTERFACE_GET_WEIBOLIST =domainUrl+"WeiboA/Home/GetWeiboList";

	/**
	 * Converts the int to its decimal text, so hasUpdate(a, 3) and hasUpdate(a, "3") test the same
	 * marker.
	 */
	public static boolean hasUpdate(Activity context, int target) {
		return hasUpdate(context, "" + target);
	}

	/**
	 * Reports whether setUpdateStats recorded this activity's runtime class with this target, e.g.
	 * key "pkg.MainActivity_3". For an anonymous or local activity class getCanonicalName returns
	 * null, which concatenation turns into "null", so all such classes share keys. A null context
	 * throws NullPointerException.
	 */
	public static boolean hasUpdate(Activity context, String target) {
		return hasUpdateModleList.contains(context.getClass()
				.getCanonicalName() + "_" + target);
	}

	/**
	 * Same int-to-text conversion as the hasUpdate overload, so both overloads write and read
	 * identical keys.
	 */
	public static void setUpdateStats(Activity context, int target) {
		setUpdateStats(context, "" + target);
	}

	/**
	 * Adds the marker once; the contains check keeps duplicates out, so repeated calls for the
	 * same class and target leave the list unchanged. The key must stay in the same format as in
	 * hasUpdate or lookups stop matching.
	 */
	public static void setUpdateStats(Activity context, String target) {
		if (!hasUpdateModleList.contains(context.getClass().getCanonicalName()
				+ "_" + target)) {
			hasUpdateModleList.add(context.getClass().getCanonicalName() + "_"
					+ target);
		}
	}

	/**
	 * Interface fields are implicitly public static final. This group uses its own fixed root
	 * instead of ClientConfig.ModuleServer or domainUrl, so changing the module server does not
	 * move these URLs.
	 */
	public interface Videoc {
		public static final String MODULE_VIDEOC_ROOT = "http://video.example/";
		public static final String HOME = MODULE_VIDEOC_ROOT
				+ "video/video!listLayOut.action";
		public static final String MODULE_VIDEOC_CATEGORY = MODULE_VIDEOC_ROOT
				+ "video/category!list.action?";
		public static final String MODULE_VIDEOC_DETAIL = MODULE_VIDEOC_ROOT
				+ "video!getVideoDetail.action";

	}

	/**
	 * 视频课堂FIRST_PATH
	 */
	static public String VIDEOB_FIRST_PATH = domainUrl + "VideoB/";
	static public String INTERFACE_VIDEOB_GET_LIVE_LIST = VIDEOB_FIRST_PATH
			+ "GetVideoList";
	static public String INTERFACE_VIDEOB_ADD_PLAYNUM = VIDEOB_FIRST_PATH
			+ "SetVideoAction";
	
	/*中央服务器地址*/
	public static String getCentralInterfaceServer(Context context) {
		// Preferences are read only while the cached MAIN_INTERFACE_SERVER is null or empty, so
		// after the first call the same address comes back even if the stored preference changes;
		// clearing the field forces a fresh read.
		if (StringUtil.isNullOrEmpty(MAIN_INTERFACE_SERVER)) {
			PreferencesManager mPreferencesManager = new PreferencesManager(
					context);
			// A stored central server takes precedence over the built-in
			// ClientConfig.Global_ServerDomain.
			if (!mPreferencesManager.getCentralServer().equalsIgnoreCase("")) {
				MAIN_INTERFACE_SERVER = mPreferencesManager.getCentralServer();
				if (!MAIN_INTERFACE_SERVER.contains("http"))
					MAIN_INTERFACE_SERVER = "http://" + MAIN_INTERFACE_SERVER;
			} else {
				// The fallback is cached exactly like a stored value, so a preference saved later
				// is not picked up by this method.
				MAIN_INTERFACE_SERVER = ClientConfig.Global_ServerDomain;
			}
		}
		return MAIN_INTERFACE_SERVER;
	}
	
	/*模块服务器地址*/
	public static String getModuleInterfaceServer(Context context) {
		// Same lazy, cached lookup as getCentralInterfaceServer, but it reads getHttpMainServer
		// and falls back to ClientConfig.ModuleServer. It fills MODULE_INTERFACE_SERVER only;
		// domainUrl and the URLs built from it keep using ClientConfig.ModuleServer.
		if (StringUtil.isNullOrEmpty(MODULE_INTERFACE_SERVER)) {
			PreferencesManager mPreferencesManager = new PreferencesManager(
					context);
			if (!mPreferencesManager.getHttpMainServer().equalsIgnoreCase("")) {
				MODULE_INTERFACE_SERVER = mPreferencesManager.getHttpMainServer();
				// Same scheme rule as in getCentralInterfaceServer.
				if (!MODULE_INTERFACE_SERVER.contains("http"))
					MODULE_INTERFACE_SERVER = "http://"
							+ MODULE_INTERFACE_SERVER;
			} else {
				MODULE_INTERFACE_SERVER = ClientConfig.ModuleServer;
			}
		}
		return MODULE_INTERFACE_SERVER;
	}

	/**
	 * Copies the user id, password and SIM id from PreferencesManager into the static fields,
	 * passing "" to each getter. It then overrides UDP and registration SMS settings only when
	 * stored values are present, and finally fills the module server cache. It never sets
	 * MAIN_INTERFACE_SERVER, which waits for the first getCentralInterfaceServer call.
	 */
	public static void InitValue(Context context) {
		PreferencesManager mPreferencesManager = new PreferencesManager(context);
		userId = mPreferencesManager.getUserId("");
		password = mPreferencesManager.getUserPassword("");
		imei = mPreferencesManager.getSIMId("");
		if (!mPreferencesManager.getUDPMainServer().equalsIgnoreCase(""))
			TT_UDP_SERVER = mPreferencesManager.getUDPMainServer();
		// A stored port of 0 or below keeps the current value, which is 8080 on the first run.
		if (mPreferencesManager.getUDPMainServerPort() > 0)
			TT_UDP_PORT = mPreferencesManager.getUDPMainServerPort();
		if (!mPreferencesManager.getUDPMainServer().equalsIgnoreCase(""))
			REGIST_SEND_MESSAGE_PHONENUM_CMCC = mPreferencesManager
					.getRegToicpCMCC();
		if (!mPreferencesManager.getUDPMainServer().equalsIgnoreCase(""))
			REGIST_SEND_MESSAGE_PHONENUM_UNICOM = mPreferencesManager
					.getRegToicpUNICOM();
		if (!mPreferencesManager.getUDPMainServer().equalsIgnoreCase(""))
			REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = mPreferencesManager
					.getRegToicpTELECOM();
		
		// Because the module server is cached, running InitValue again after the preference
		// changes leaves the old address in place unless MODULE_INTERFACE_SERVER is emptied first.
		getModuleInterfaceServer(context);
		}

	

	/**
	 * 本地缓存文件夹
	 */
	static public String SDCARD = Environment.getExternalStorageDirectory().toString();
	/**
	 * SDCARD is read from Environment once, at class initialization, and every folder below is a
	 * final string built from it then, so reassigning SDCARD later does not move them. These are
	 * path strings only; nothing in this class creates the directories. Each ends with
	 * File.separator so a file name can be appended directly.
	 */
	static public final String TT_ROOT = SDCARD + File.separator + "F3" + File.separator + "ec609797v25"
			+ File.separator;
	static public final String TT_STORE = TT_ROOT + "store" + File.separator;
	static public final String TT_CRASH = TT_ROOT +"crash" + File.separator;
	static public final String TT_TEMP = TT_ROOT + "temp" + File.separator;
	/**
	 * YY_ROOT further down resolves to this same folder.
	 */
	static public final String TT_DOWNLOAD_ROOT = SDCARD + File.separator + "F3Download" + File.separator;
	static public final String TT_COMPANY_APP_FOLDER = TT_ROOT + "com_app" + File.separator;
	static public final String TT_HELP_FOLDER = TT_ROOT + "help" + File.separator;
	/**
	 * VIDEO
	 */
	static public final String VIDEOC_MP3_FILE = TT_DOWNLOAD_ROOT + "mp3File" + File.separator;

	static public final String TT_IMG_CACHE_FOLDE = TT_ROOT + "Cache" + File.separator;
	static public final String TT_LOCAL_CACHE = TT_STORE + "LocalCache" + File.separator;
	/**
	 * 存底
	 */
	static public final String NEW_VIDEO = TT_ROOT + "new_video" + File.separator;
	static public final String NEW_VOICE = TT_ROOT + "new_voice" + File.separator;
	static public final String NEW_PIC = TT_ROOT + "new_pic" + File.separator;
	static public final String TT_MUSIC = TT_ROOT + "music" + File.separator;

	/**
	 * THREAD
	 */
	public final static String TT_DOWNLOADTHREADNAME = "download_ttmessage_thread";

	/**
	 * COMMAND
	 */
	public static final String COMMAND_UPLOAD_ERROR_LOG = "CMD_UPLOAD_SYSTEM_LOG";
	/**
	 * UDP对外广播接口(私有协议)
	 */
	public final static int TT_UDP_DELAYTIME = 10;// 请求心跳自动延长时间(分钟)
	public final static int TT_UDP_DETECT_INNERVAL = 30;// udp r登陆后的心跳检测中，服务器心跳包比客户端多出的时间
	public final static int TT_UDP_LOGIN_INTERVAL = 20;// udp自动登录尝试重连时间间隔
	/**
	 * Intents match actions by exact text, so any receiver registered with a literal instead of
	 * these constants stops matching if a value here changes.
	 */
	public final static String UDP_BROADCAST_ACTION_BIND = "com.evdazo.tt.ec609797.udp_braodcast_action_bind";
	public final static String UDP_BROADCAST_ACTION_BIND_RESP = "com.evdazo.tt.ec609797.udp_braodcast_action_bind_resp";
	public final static String UDP_BROADCAST_ACTION_ACTIVE_ESP = "com.evdazo.tt.ec609797.udp_braodcast_action_active_resp";
	public final static String UDP_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec609797.udp_braodcast_action_receivenms";

	/**
	 * UDP私有协议内部广播接口
	 */
	public final static String TT_BROADCAST_ACTION_RECEIVENMS = "com.evdazo.tt.ec609797.android.braodcast_action_receive_msg";
	public final static String TT_BROADCAST_ACTION_SEND_MSG_DONE = "com.evdazo.tt.ec609797.android.braodcast_action_send_msg_done";
	public final static String TT_BROADCAST_ACTION_SEND_MSG_FAIL = "com.evdazo.tt.ec609797.android.braodcast_action_send_msg_fail";

	/*
	 * 参加圈子列表
	 */
	public final static int PACKAGETYPE_WITH_PICTURE = 2; // 2：包含图片
	public final static int PACKAGETYPE_WITHOUT_PICTURE = 5; // 5：不包含图片

	/**
	 * UDP 消息编码格式
	 */
	public final static int TT_UDPMSG_FORMAT_MESGRES = 2;
	public final static int TT_UDPMSG_FORMAT_IPPUSH = 3;
	/**
	 * IP PUSH FLAG
	 */
	public final static int IPPUSH_FLAG_CLOSE = 0;
	public final static int IPPUSH_FLAG_OPEN = 1;
	/**
	 * MSG_UDP_MSG_COMMAND
	 */
	public final static int TT_UDPCOMMAND_BIND = 0x00000001;
	public final static int TT_UDPCOMMAND_UNBIND = 0x00000002;
	public final static int TT_UDPCOMMAND_RECEIVE_MSG = 0x00000003;
	public final static int TT_UDPCOMMAND_ACTIVE = 0x00000005;
	/**
	 * Each response code is its request code with bit 31 set, e.g. 0x00000001 | 0x80000000 =
	 * 0x80000001. As a Java int every response code is negative (0x80000001 is -2147483647), so
	 * responses compare below all request codes.
	 */
	public final static int TT_UDPCOMMAND_BIND_RESP = 0x80000001;
	public final static int TT_UDPCOMMAND_UNBIND_RESP = 0x80000002;
	public final static int TT_UDPCOMMAND_RECEIVE_MSG_RESP = 0x80000003;
	public final static int TT_UDPCOMMAND_ACTIVE_RESP = 0x80000005;

	/**
	 * MSG TYPE显示设置
	 */
	// 0表示开启,1表示屏蔽,2表示删除
	public final static int MSGTYPE_STATUS_OPEN = 0;
	public final static int MSGTYPE_STATUS_BLOCK = 1;
	public final static int MSGTYPE_STATUS_DELETE = 2;

	/**
	 * SYSTEM SETTING PAGE SETTING ITEM
	 */
	public final static int SETTING_ITEM_RECOMMEND = 10;
	public final static int SETTING_ITEM_SUGGEST = 20;
	public final static int SETTING_ITEM_UPDATE = 30;
	public final static int SETTING_ITEM_HELP = 40;
	public final static int SETTING_ITEM_ABOUT = 50;

	/**
	 * LIST VIEW TYPE
	 */
	public final static int LIST_VIEW_TYPE_LIST = 0;
	public final static int LIST_VIEW_TYPE_ICON = 1;

	/**
	 * AC TYPE
	 */
	public final static int COMPANYTYPE_ALL = 0;
	public final static int COMPANYTYPE_COMPANY = 1;
	public final static int COMPANYTYPE_PERSONAL = 2;

	/**
	 * AC STATUS
	 */
	public final static int COMPANY_APP_STATUS_NO_GET = 0;
	public final static int COMPANY_APP_STATUS_GOT = 10;

	/**
	 * MESSAGE EDIT
	 */
	public final static int NEW_EDIT_FILE_TYPE_PIC = 1;
	public final static int NEW_EDIT_FILE_TYPE_VOICE = 2;
	public final static int NEW_EDIT_FILE_TYPE_VIDEO = 3;
	public final static int NEW_EDIT_FILE_TYPE_ATTA = 4;

	public final static int COMMON_MEG_EDIT = 0;
	public final static int MADE_NEW_EDIT = 1;
	public final static int MSG_EDIT_TYPE_NEW = 0;// 新建
	public final static int MSG_EDIT_TYPE_DRAFT = 1;// 进入草稿
	public final static int MSG_EDIT_TYPE_REPLY = 2;// 进入回复
	public final static int MSG_EDIT_TYPE_VIEW = 3;// 进入查看
	public final static int MSG_EDIT_TYPE_FORWARD = 4;// 进入转发

	/**
	 * MESSAGE STATUS
	 */
	public final static int MSG_STATUS_WRITING = 10;// 待发送
	public final static int MSG_STATUS_SENDING = 20;// 发送中
	public final static int MSG_STATUS_SEND_DONE = 30;// 发送完成
	public final static int MSG_STATUS_SEND_ARRIVED = 35;// 到达
	public final static int MSG_STATUS_SEND_READED = 45;// 已读
	public final static int MSG_STATUS_SEND_FAIL = 40;// 发送失败
	public final static int MSG_STATUS_DOWNLOADING = 50;// 下载中
	public final static int MSG_STATUS_DOWNLOAD_FAIL = 60;// 下载失败
	public final static int MSG_STATUS_DOWNLOAD_DONE_ERROR = 70;// 接收完成 但消息的格式有错误
	public final static int MSG_STATUS_DOWNLOAD_DONE = 80;// 接收完成
	public final static int MSG_STATUS_READED = 90;// 已读

	/**
	 * DELETE MSG LIMIT
	 */
	public final static int DELETE_MSG_HOW_DATE = 15;// 天

	public final static int DELETE_MSG_HOW_RECORDS = 100;

	/**
	 * REGISTER TYPE
	 */
	public final static int REGISTER_TYPE_FORCE = 1;
	public final static int REGISTER_TYPE_ADVICE = 2;
	public final static int REGISTER_TYPE_VIRTUAL = 3;

	/**
	 * REGISTER STATUS
	 */
	public final static int REGISTER_STATUS_INVALID = 0;
	/**
	 * Success is 9, not 2, so checks have to use these names rather than assume consecutive
	 * values.
	 */
	public final static int REGISTER_STATUS_VIRTUAL = 1;
	public final static int REGISTER_STATUS_SUCCESS = 9;

	/**
	 * TT TIME INTERVAL
	 */
	public final static int TT_GET_MESSAGE_NOTIFY_INTERVAL = 60;// 分
	public final static int TT_GET_MESSAGE_NOTIFY_DAYSPAN = 3;// 天
	public final static int TT_CHECK_RECEIVE_MESSAGE_INTERVAL = 150;

	/**
	 * BROADCAST
	 */
	public static final String BROADCAST_REFRESH_NOFIGY = "com.evdazo.tt.ec609797.broadcast_refresh_nofigy";
	public static final String BROADCAST_ASYNC_USER_SUCCESS = "com.evdazo.tt.ec609797.ASYNC_USER_SUCCESS";
	public static final String BROADCAST_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec609797.android.braodcast_action_received_new_message";
	public static final String BROADCAST_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec609797broadcast_get_msgtype_success";
	public static final String BROADCAST_ASYNC_SERVERINFO_SUCCESS = "com.evdazo.tt.ec609797.broadcast_async_serverinfo_success";
	public static final String BROADCAST_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec609797.refresh_inbox_list_byuser";
	public static final String BROADCAST_REFRESH_INBOX_LIST = "com.evdazo.tt.ec609797.REFRESH_INBOX_LIST";
	public static final String BROADCAST_REFRESH_OUTBOX_LIST = "com.evdazo.tt.ec609797.REFRESH_OUTBOX_LIST";
	public static final String BROADCAST_REFRESH_COMPANYAPP_LIST = "com.evdazo.tt.ec609797.REFRESH_COMPANYAPP_LIST";
	public static final String BROADCAST_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec609797.REFRESH_INBOX_PROGRESS";
	public static final String BROADCAST_REFRESH_SETTING_LIST = "com.evdazo.tt.ec609797.REFRESH_SETTING_LIST";
	public static final String BROADCAST_SETTING_CHANGED = "com.evdazo.tt.ec609797.BROADCAST_SETTING_CHANGED";

	public static final String BROADCAST_CREATED_ACTIVITY = "com.evdazo.tt.ec609797.BROADCAST_CREATED_ACTIVITY";

	public static final String BROADCAST_CHAT_ADD_SUCCESS = "BROADCAST_CHAT_ADD_SUCCESS";
	public static final String BROADCAST_TAB_CHANGE = "com.ddo.pet.BROADCAST_TAB_CHANGE";

	/**
	 * PUSH BROADCAST
	 */
	public final static String BROADCAST_APPWIDGET_UPWARD = "com.evdazo.tt.ec609797.android.service.UpwardService";
	public final static String BROADCAST_APPWIDGET_DOWNWARD = "com.evdazo.tt.ec609797.android.service.DownwardService";
	public final static String BROADCAST_OPEN_PUSHB = "com.evdazo.tt.ec609797.android.braodcast_action_open_pushb";
	public final static String BROADCAST_OPEN_CLIENT = "com.evdazo.tt.ec609797.android.braodcast_action_open_client";
	public final static String BROADCAST_PUSHB_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec609797.pushb.broadcast_get_msgtype_success";
	public final static String BROADCAST_PUSHB_REFRESH_NOFIGY = "com.evdazo.tt.ec609797.pushb.broadcast_refresh_nofigy";
	public final static String BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec609797.android.braodcast_pushb_action_received_new_message";
	public final static String BROADCAST_PUSHB_REFRESH_ICON = "com.evdazo.tt.ec609797.pushb.broadcast_refresh_icon";
	public final static String BROADCAST_PUSHB_REFRESH_INBOX_LIST = "com.evdazo.tt.ec609797.pushb.refresh_inbox_list";
	public final static String BROADCAST_PUSHB_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec609797.pushb.refresh_inbox_list_byuser";
	public final static String BROADCAST_PUSHB_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec609797.pushb.refresh_inbox_progress";
	public final static String BROADCAST_PUSHB_ACTION_RECEIVENMS = "com.evdazo.tt.ec609797.android.braodcast_pushb_action_receive_msg";
	

	/**
	 * TEST PARAM
	 */
	public static final int TEST_CODE_SEND_DISTANCE = 180;// 秒

	/**
	 * SNSB 服务器配置
	 */

	public static final String SNSB_SERVER_PORT = "80";
	public static final String SNSB_SERVER_DOMAIN = domainUrl + "SNSa/api/";
	/**
	 * The ECID query value is part of both upload constants, so callers append nothing; the result
	 * is domainUrl + "SNSa/api/UploadFile?ECID=" followed by that fixed value.
	 */
	public static final String INTERFACE_UPLOAD = SNSB_SERVER_DOMAIN
			+ "UploadFile?ECID=609797";
	public static final String INTERFACE_UPLOADFILE = SNSB_SERVER_DOMAIN
			+ "UploadVideo?ECID=609797";

	/***
	 * 新闻模块
	 **/
	public static final String MODULE_NEWS_INTERFACE_SERVER = domainUrl
			+ "newsa/";
	/**
	 * These newsa paths join domainUrl in the same way as the newsb group, but they sit directly
	 * on Constants and are fixed when it is initialized.
	 */
	public static final String GET_NEWS_CATAGORY_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetCatagory";
	public static final String GET_NEWS_LIST_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetNewsList";
	public static final String GET_NEWS_GetNewsContent_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetNewsContent";
	public static final String GET_NEWS_GetFile_PATH = MODULE_NEWS_INTERFACE_SERVER
			+ "GetFile";

	/***
	 * tt 内存路径
	 ***/
	public static final String TT_CACHE_FOLDE_RNAME = "LocalCache";


	/***
	 * yy
	 ***/
	public static final String YY_ROOT = SDCARD + File.separator + "F3Download" + File.separator;
	/**
	 * YY_ROOT equals TT_DOWNLOAD_ROOT, so these folders sit beside VIDEOC_MP3_FILE under the same
	 * download root.
	 */
	public static final String YY_FILE = YY_ROOT + "file" + File.separator;
	public static final String YY_PICTURE = YY_ROOT + "picture" + File.separator;

	/***
	 * ecomA 所有接口路径
	 ***/
	public static final String ECA_INTERFACE_PATH = domainUrl + "ecomA/";
	/**
	 * Values ending in "?ModuleType=" or "?orderid=" expect the caller to append the value
	 * directly, e.g. SUBMIT_ORDER_PATH + an order id; the others carry no query string.
	 */
	public static final String GET_ECA_CATAGORY_PATH = ECA_INTERFACE_PATH
			+ "GetCategory";
	public static final String GET_ECA_Carousel_PATH = ECA_INTERFACE_PATH
			+ "GetCarousel";
	public static final String GET_ECA_LIST_PATH = ECA_INTERFACE_PATH
			+ "GetProductList";
	public static final String GET_ECA_DETAIL_PATH = ECA_INTERFACE_PATH
			+ "GetProductDetail";
	public static final String GET_ECA_FILE_PATH = ECA_INTERFACE_PATH
			+ "GetFile";
	public static final String GET_ECA_COLLECT_PATH = ECA_INTERFACE_PATH
			+ "ManageFavorites?ModuleType=";
	public static final String GET_ECA_COLLECT_PRODUCT_PATH = ECA_INTERFACE_PATH
			+ "GetFavorites";
	public static final String GET_ECA_ORDER_LIST_PATH = ECA_INTERFACE_PATH
			+ "GetOrderList";
	public static final String REPORT_FALSE_PRODUCT_PATH = ECA_INTERFACE_PATH
			+ "AddComplaints?ModuleType=";
	public static final String GET_ECA_ORDER_NO_PATH = ECA_INTERFACE_PATH
			+ "AddOrder?ModuleType=";
	public static final String SUBMIT_ORDER_PATH = ECA_INTERFACE_PATH
			+ "alipay/Trade?orderid=";
	public static final String GET_ORDER_DETAIL_PATH = ECA_INTERFACE_PATH
			+ "GetOrderDetail";
	

}

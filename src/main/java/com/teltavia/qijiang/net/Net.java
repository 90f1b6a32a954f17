/*
 * Holds the app's server and page addresses as static strings, chosen at class load by
 * NET_ENVIRONMENT. Static initialisers run in textual order: the fields start empty, the first
 * static block fills the base addresses for the selected environment, and the later field
 * initialisers and the last static block then build endpoint addresses by appending paths to those
 * bases. login passes a parameter map through EncryptUtils and HttpsUtils to get request
 * parameters for the login endpoint.
 */
package com.teltavia.qijiang.net;

import com.teltavia.basecomponet.config.Configs;
import com.teltavia.privacypolicydialog.ConstantAddress;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.util.EncryptUtils;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.xutils.http.RequestParams;

/**
 *@description: {@code 地址接口文件}
 */
public class Net {

	///接口 地址
	public static String URL="";
	///H5 地址
	public static String HTML5="";
	//广告 地址
	public static String URL_ADVER="";

	/**
	 * Like the fields above, this stays empty until the static block below assigns it, and stays
	 * empty if NET_ENVIRONMENT matches none of the four branches.
	 */
	public static String OTHER_URL="";

	public static String OFFICEHALL="";

	public static String bangui="";

	public static String fatieguize="";
	
	public static String MYFANS="";
	
	public static String MYFOLLOWS="";
	
	public static String MYCG="";
	
	public static String MYYNF="";
	

	/**
	 * 1测试 2预准生产 3备案 4生产
	 */
	public static int NET_ENVIRONMENT = 4;
	static {
		/*******************************配置服务器地址 开始************************************/

		int environment = NET_ENVIRONMENT;
		// The value is read once, when the class initialises; assigning NET_ENVIRONMENT later
		// changes no address. A value outside 1–4 leaves every base empty, so derived endpoints
		// become bare relative paths.
		if (environment == 1) {//测试
			URL = Configs.DEBUG_URL;
			HTML5 = "http://192.168.6.136:8085/";
			URL_ADVER="http://192.168.6.142:8081/";
			OTHER_URL="http://static.portal.example/test/";
			OFFICEHALL = "http://203.0.113.1:28095/";
			bangui = "http://mixh5.portal.example:82/configText/index.html?appId=17&code=FOURM_RULE";
			fatieguize = "http://mixh5.portal.example:82/configText/index.html?appId=17&code=FOURM_POST_RULE";
			MYFANS = "http://h5cloud.portal.example/zwytest/qjforum/#/fans";
			MYFOLLOWS = "http://h5cloud.portal.example/zwytest/qjforum/#/follow";
			MYCG="http://h5cloud.portal.example/zwytest/qjforum/#/person?type=CG";
			MYYNF="http://h5cloud.portal.example/zwytest/qjforum/#/person?type=YNF";
		} else if (environment == 2) {//预准生产服务器
			URL = Configs.READY_URL;
			HTML5 = "http://h5.portal.example:81/";
			URL_ADVER="http://readyadver.portal.example/";
			OTHER_URL="http://static.portal.example/preview/";
			OFFICEHALL = "http://203.0.113.1:28095/";
			bangui = "http://mixh5.portal.example:81/configText/index.html?appId=17&code=FOURM_RULE";
			fatieguize = "http://mixh5.portal.example:81/configText/index.html?appId=17&code=FOURM_POST_RULE";
			MYFANS =  "http://h5cloud.portal.example/zwyready/qjforum/#/fans";
			MYFOLLOWS =  "http://h5cloud.portal.example/zwyready/qjforum/#/follow";
			MYCG="http://h5cloud.portal.example/zwyready/qjforum/#/person?type=CG";
			MYYNF="http://h5cloud.portal.example/zwyready/qjforum/#/person?type=YNF";
		}else if (environment == 3) {//备案服务
			// Branches 3 and 4 differ only in URL and HTML5; every other address is the same in
			// both.
			URL = Configs.RELEASE_CANDIDATE_URL;
			HTML5 = "https://h5online.portal.example/";
			URL_ADVER="https://adver.portal.example/";
			OTHER_URL="http://static.portal.example/online/";
			OFFICEHALL = "http://hallapi.portal.example/";
			bangui = "https://mixh5.portal.example/configText/index.html?appId=17&code=FOURM_RULE";
			fatieguize = "https://mixh5.portal.example/configText/index.html?appId=17&code=FOURM_POST_RULE";
			MYFANS =  "http://h5cloud.portal.example/zwy/qjforum/#/fans";
			MYFOLLOWS =  "http://h5cloud.portal.example/zwy/qjforum/#/follow";
			MYCG = "http://h5cloud.portal.example/zwy/qjforum/#/person?type=CG";
			MYYNF =  "http://h5cloud.portal.example/zwy/qjforum/#/person?type=YNF";
		} else if (environment == 4) {//生产服务器
			URL = Configs.RELEASE_URL;
			HTML5 = "https://h5.portal.example/";
			URL_ADVER="https://adver.portal.example/";
			OTHER_URL="http://static.portal.example/online/";
			OFFICEHALL = "http://hallapi.portal.example/";
			bangui = "https://mixh5.portal.example/configText/index.html?appId=17&code=FOURM_RULE";
			fatieguize = "https://mixh5.portal.example/configText/index.html?appId=17&code=FOURM_POST_RULE";
			MYFANS = "http://h5cloud.portal.example/zwy/qjforum/#/fans";
			MYFOLLOWS = "http://h5cloud.portal.example/zwy/qjforum/#/follow";
			MYCG="http://h5cloud.portal.example/zwy/qjforum/#/person?type=CG";
			MYYNF="http://h5cloud.portal.example/zwy/qjforum/#/person?type=YNF";
		}

		/*******************************配置服务器地址 结束************************************/

	}
	//问政须知
	public static String wenzhengxuzhi ="http://h5cloud.portal.example/image/17_qj/wzxz.html";

	//区县联盟
	public static String quxianlianmengUrl = HTML5 + "app/getApps.html?appId="+ com.teltavia.qijiang.config.Configs.appId;
	/**
	 * Unlike quxianlianmengUrl above, which is built from HTML5 after the static block has set it
	 * and takes its appId from the app's own Configs class, this and the interception addresses
	 * below are fixed and ignore NET_ENVIRONMENT.
	 */
	public static String ZHIYUANZHE = "http://192.168.6.141:8082";
	public static String OUTSIGNURL = "http://mixh5.portal.example:82/logout/";

	//拦截地址
	public static String INTERCEPTURL = "http://h5test.portal.example/auth2.html";
	public static String INTERCEPTURL2 = "https://h5test.portal.example/auth2.html";
	public static String INTERCEPTURL3 = "http://gov.portal.example/auth2.html";
	public static String INTERCEPTURL4 = "https://gov.portal.example/auth2.html";
	public static  String INTERCEPTGETITEMID="https://gov.portal.example/getItemId.html";


	/**
	 * 
	 * <静态加密方法>
	 * @param loginParam
	 */
	public static RequestParams login(HashMap loginParam) {
		// Returns null when getMD5 throws NoSuchAlgorithmException, so callers must handle a null
		// result.
		RequestParams httpParams = null;
		try {
			// Here the path carries its own leading slash, whereas the paths given to
			// splitJointUrl do not.
			httpParams =  EncryptUtils.getInstance().getMD5(loginParam,
					URL + "/login.html");
			// The object from getMD5 is replaced by whatever setXtuilsHttps returns.
			httpParams =  HttpsUtils.setXtuilsHttps(httpParams);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return httpParams;
	}


	/**
	 * These initialisers run after the first static block, so URL already holds the environment's
	 * base; moved above that block, they would capture the empty string instead.
	 */
	public static final String MALL_SHOP_INDEX = splitJointUrl("point/shop/index.html");
	public static final String MALL_GET_MORE_CATEGORY = splitJointUrl("point/shop/more.html");
	public static final String MALL_GET_SELECT_ADDR = splitJointUrl("point/shop/selectAddr.html");
	public static final String MALL_GET_ADDR_REGID = splitJointUrl("point/shop/regin.html");
	public static final String MALL_SAVE_ADDR = splitJointUrl("point/shop/saveAddr.html");
	public static final String MALL_SET_DEFAULT_ADDR = splitJointUrl("point/shop/isDefaults.html");
	public static final String MALL_REMOVE_ADDR = splitJointUrl("point/shop/removeAddr.html");

	public static final String MALL_MAIN_INFO = splitJointUrl("point/shop/explain.html");
	/**
	 * Blank final, so it must be assigned exactly once; the last static block does this from
	 * URL_ADVER.
	 */
	public static final String GET_ADVER_DATA;



	public static final String SEARCH_WZ_LIST = splitJointUrl("wz/list.html");
	public static final String SEARCH_INFO_LIST = splitJointUrl("info/search.html");
	public static final String MALL_GET_USER_POINT = splitJointUrl("point/shop/getUserPoint.html");
	public static final String MALL_GET_CONSUME_LOG = splitJointUrl("point/shop/consumeLog.html");
	public static final String MALL_SEARCH_GOODS = splitJointUrl("point/shop/search.html");

	public static final String MALL_PROMPTLY_CONSUME = splitJointUrl("point/shop/promptlyConsume.html");
	public static final String MALL_CONFIRM_CONSUME = splitJointUrl("point/shop/confirmConsume.html");

	public static final String GET_POINT_MESSAGE = splitJointUrl("point/task/message.html");
	public static final String ADD_GROUP = splitJointUrl("userOrAdmin/userBindAdmin.html");


	/**
	 * Not final, so other code may reassign it; its first value is set in the last static block
	 * from HTML5.
	 */
	public static String WEBURLNEWF2;

	/**
	 * Read from ConstantAddress's companion object once, during class initialisation.
	 */
	public static final String PRIVACY_URL = ConstantAddress.Companion.getPRIVACY_URL();
	public static final String USER_PROTOCOL_URL=ConstantAddress.Companion.getUSER_PROTOCOL_URL();


	static{
		// By now the first static block has run, so URL_ADVER and HTML5 already hold the selected
		// environment's bases and these two addresses follow that choice.
		GET_ADVER_DATA = URL_ADVER + "adver/permission/else/position.html";
		WEBURLNEWF2 =HTML5+"wenzheng/list.html";
	}

	/**
	 * Plain concatenation that reads URL at call time. No separator is inserted, so callers pass
	 * paths without a leading slash, and a call made before the first static block ran would get
	 * only the bare path.
	 */
	private static String splitJointUrl(String url){
		return URL + url;
	}

}

/*
 * Fetches the user row whose id is 1, creating a new UserDao on every call.
 */
package com.teltavia.qijiang.famous.db;

import android.content.Context;

import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;

public class QueryDataBaseUtils {
	public static UserClass getUserFromDB(Context context){
		UserDao userDao=new UserDao(context);
		return userDao.queryForId(1);
	}
}

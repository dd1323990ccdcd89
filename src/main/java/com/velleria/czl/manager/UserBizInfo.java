/*
 * Holds the signed-in user's profile as a lazily created singleton. The profile is loaded from a
 * DES-encrypted JSON file named after the device and written back the same way. The constructor
 * reads the file on the first instance() call, moving it from the older conf path if only that
 * copy exists. saveToFile serializes every persisted field and also pushes userid and sid into
 * MySdk's base config. userid and sid are static, so every instance shares them and they outlive a
 * dropped singleton. clearUserInfo blanks the profile and saves it, while reset drops the
 * singleton and overwrites the file through del.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.DESEncrypter;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.fenvero.common.MySdk;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.quarolin.baseutils.utils.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserBizInfo
{
	/**
	 * readFile decrypts with these key bytes and saveToFile and del encrypt with them, so all
	 * three must agree for a saved file to load.
	 */
	private static final String KEY = "CHANGEME";
	private static UserBizInfo mSelf;
	/**
	 * Static, unlike the profile fields: setting mSelf to null does not clear it, so isValid on a
	 * rebuilt instance still sees the old value until readFile, clearUserInfo or reset changes it.
	 */
	public static String userid = "";
	/**
	 * Static like userid; isValid needs both to be non-empty, and saveToFile copies both into
	 * MySdk's base config.
	 */
	public static String sid = "";
	// 用户姓名
	public String name = "";
	// 性别
	public int sex = 2;
	// QQ号码
	public String qq = "";
	// 电话
	public String telephone = "";
	// 微信号
	public String weixin = "";
	// 邮箱地址
	public String email = "";
	// 照片
	public String photo = "";
	// 零钱
	public int netCoins = 0;
	// 验证类型
	public String authType = "";
	// 手机号或微信号或qq号或email地址
	public String authName = "";
	// 密码
	public String authPassword = "";
	public String authUnionid = "";
	public String province = "";
	public String deviceId = "";
	public String city = "";
	public String area = "";
	/**
	 * Starts as "0" on a new object, but clearUserInfo and reset set it to the empty string
	 * instead.
	 */
	public String serverupdateindexinclient = "0";
	public boolean isFirstLogin = false;
	/**
	 * Kept in memory as a list and persisted as one "|"-joined string under the musicids key; see
	 * getMusicids and setMusicids.
	 */
	public ArrayList<String> musicidarray = new ArrayList<String>();

	/**
	 * Loads from the current path if that file exists. Otherwise, if only the old conf-path file
	 * exists, it copies it over, deletes the old one and reads the copy. If the copy throws, the
	 * old file stays and this object keeps its defaults, as it also does when neither file exists.
	 */
	private UserBizInfo()
	{
		File file = new File(getDbPathName());
		if (file.exists())
		{
			readFile(file);
		}
		else
		{
			File fileOld = new File(getDbPathNameOld());
			if (fileOld.exists())
			{
				try
				{
					FileUtil.copyFile(fileOld, file);
					fileOld.delete();
					readFile(file);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Synchronized so two threads cannot both see null and build two objects. Once isValid or
	 * reset clears mSelf, the next call builds a new object and reads the file again.
	 */
	public synchronized static UserBizInfo instance()
	{
		if (mSelf == null)
		{
			mSelf = new UserBizInfo();
		}

		return (mSelf);
	}

	/**
	 * A field whose key is missing keeps its current value, so a file with fewer keys still loads.
	 * Any exception, including a null from parseObject, is only printed: fields assigned before it
	 * keep what they got and the rest keep their defaults.
	 */
	private void readFile(File file)
	{
		FileInputStream fileinputstream = null;
		try
		{
			fileinputstream = new FileInputStream(file);
			int readcount = fileinputstream.available();
			byte[] buffer = new byte[readcount];
			fileinputstream.read(buffer);

			// Decrypts the whole buffer with KEY and decodes it with the platform default charset,
			// matching the getBytes() used when saving.
			String strSource = new String(DESEncrypter.desDecrypt(buffer, KEY.getBytes()));

			JSONObject jsonObject = JSONObject.parseObject(strSource);
			if (jsonObject.containsKey("name"))
				name = jsonObject.getString("name");
			if (jsonObject.containsKey("sex"))
				sex = jsonObject.getIntValue("sex");
			if (jsonObject.containsKey("qq"))
				qq = jsonObject.getString("qq");
			if (jsonObject.containsKey("telephone"))
				telephone = jsonObject.getString("telephone");
			if (jsonObject.containsKey("weixin"))
				weixin = jsonObject.getString("weixin");
			if (jsonObject.containsKey("email"))
				email = jsonObject.getString("email");
			if (jsonObject.containsKey("photo"))
				photo = jsonObject.getString("photo");
			if (jsonObject.containsKey("netCoins"))
				netCoins = jsonObject.getIntValue("netCoins");
			if (jsonObject.containsKey("authType"))
				authType = jsonObject.getString("authType");
			if (jsonObject.containsKey("authName"))
				authName = jsonObject.getString("authName");
			if (jsonObject.containsKey("authPassword"))
				authPassword = jsonObject.getString("authPassword");
			if (jsonObject.containsKey("province"))
				province = jsonObject.getString("province");
			if (jsonObject.containsKey("city"))
				city = jsonObject.getString("city");
			if (jsonObject.containsKey("area"))
				area = jsonObject.getString("area");
			if (jsonObject.containsKey("serverupdateindexinclient"))
				serverupdateindexinclient = jsonObject.getString("serverupdateindexinclient");
			// userid and sid go into the static fields, so loading here changes what every isValid
			// caller sees.
			if (jsonObject.containsKey("userid"))
				userid = jsonObject.getString("userid");
			if (jsonObject.containsKey("deviceId"))
				deviceId = jsonObject.getString("deviceId");
			if (jsonObject.containsKey("sid"))
				sid = jsonObject.getString("sid");
			if (jsonObject.containsKey("authUnionid"))
				authUnionid = jsonObject.getString("authUnionid");
			// An empty musicids string leaves the list untouched, because setMusicids returns
			// early on length zero.
			if (jsonObject.containsKey("musicids"))
				setMusicids(jsonObject.getString("musicids"));

			fileinputstream.close();
		}
		catch (Exception e)
		{
			if (fileinputstream != null)
			{
				try
				{
					fileinputstream.close();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when both the static sid and userid are non-empty by
	 * StringUtil.isNotEmpty. On failure it also clears mSelf, so the next instance() call rereads
	 * the file instead of reusing this object.
	 */
	public boolean isValid()
	{
		boolean isvalid = false;
		if (!StringUtil.isNotEmpty(UserBizInfo.sid) || !StringUtil.isNotEmpty(UserBizInfo.userid))
		{
			// 初始化sid,userid
			UserBizInfo.mSelf = null;
			return isvalid;
		}
		else
		{
			if (UserBizInfo.sid.length() > 0 && UserBizInfo.userid.length() > 0)
			{
				isvalid = true;
			}
		}
		return isvalid;
	}

	/**
	 * With no device id the name is "default". Otherwise it is deviceId + "userinfo" passed
	 * through MD5Util.encrypt, so id abc gives encrypt("abcuserinfo"), and a different device id
	 * points at a different file.
	 */
	public static String getDBFileName()
	{
		String deviceId = Utils.getDeviceId(BaseApplication.getInstance());
		String dbName = "default";
		if (StringUtil.isEmpty(deviceId))
		{
			dbName = "default";

		}
		else
		{
			dbName = deviceId + "userinfo";
			dbName = MD5Util.encrypt(dbName);
		}

		return dbName;
	}

	private static String getDbPathName()
	{
		// The name is appended straight to the absolute files-dir path, with no separator added
		// here.
		return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + getDBFileName();
	}

	private static String getDbPathNameOld()
	{
		// The constructor migrates from this former location under the config path, and del
		// deletes it.
		return CommonConfig.getConfPath() + getDBFileName();
	}

	/**
	 * Every key written here is read back by readFile under the same name, so a new persisted
	 * field needs both sides. MySdk gets userid and sid before the file is written, even if the
	 * write then fails. Exceptions are printed and not rethrown, so callers cannot tell whether
	 * the save worked.
	 */
	public void saveToFile()
	{
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("name", name);
		jsonObject.put("sex", sex);
		jsonObject.put("qq", qq);
		jsonObject.put("telephone", telephone);
		jsonObject.put("weixin", weixin);
		jsonObject.put("email", email);
		jsonObject.put("photo", photo);
		jsonObject.put("netCoins", netCoins);
		jsonObject.put("authType", authType);
		jsonObject.put("authName", authName);
		jsonObject.put("authPassword", authPassword);
		jsonObject.put("authUnionid", authUnionid);
		jsonObject.put("province", province);
		jsonObject.put("city", city);
		jsonObject.put("area", area);
		jsonObject.put("serverupdateindexinclient", serverupdateindexinclient);
		jsonObject.put("userid", userid);
		jsonObject.put("sid", sid);
		jsonObject.put("musicids", getMusicids());

		jsonObject.put("deviceId", deviceId);
		try
		{

			MySdk.getInstance().getBaseConfig().setUserid(userid);
			MySdk.getInstance().getBaseConfig().setSid(sid);

			String strContent = jsonObject.toString();
			File file = new File(getDbPathName());
			// 作废老文件
			if (file.exists())
			{
				file.delete();
			}
			FileOutputStream fout = new FileOutputStream(file);
			fout.write(DESEncrypter.desEncrypt(strContent.getBytes(), KEY.getBytes()));
			fout.close();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Blanks the profile but keeps authType, authUnionid and deviceId. It also resets the VIP end
	 * time and status, signs off in MobclickAgent, then saves so the cleared state survives a
	 * restart. The singleton itself is kept.
	 */
	public void clearUserInfo(Context context)
	{
		name = "";
		email = "";
		sex = 2;
		qq = "";
		telephone = "";
		weixin = "";
		photo = "";
		netCoins = 0;
		authName = "";
		authPassword = "";
		province = "";
		city = "";
		area = "";
		serverupdateindexinclient = "";
		userid = "";
		sid = "";
		authPassword = "";
		musicidarray = new ArrayList<String>();
		serverupdateindexinclient = "";
		CommonSetting.instance().setVipEndTime("");
		CommonSetting.instance().setVipStatus("-1");
		MobclickAgent.onProfileSignOff();

		saveToFile();
	}

	/**
	 * Splits on a literal | (escaped, since split takes a regex) and replaces the list, so "a|b"
	 * gives [a, b]. An empty string returns before the list is replaced, so the existing ids
	 * remain.
	 */
	public void setMusicids(String musicids)
	{
		if (musicids.length() == 0)
		{
			return;
		}
		String[] musicidsarray = musicids.split("\\|");
		musicidarray = new ArrayList<String>();
		for (int i = 0; i < musicidsarray.length; i++)
		{
			musicidarray.add(musicidsarray[i]);
		}
	}

	/**
	 * Joins the ids with | so that setMusicids can split them back: [a, b] gives "a|b" and an
	 * empty list gives "".
	 */
	public String getMusicids()
	{
		String str = "";
		for (int i = 0; i < musicidarray.size(); i++)
		{
			String musicid = musicidarray.get(i);
			if (str.length() != 0)
			{
				str += "|";
			}
			str += musicid;
		}
		return str;
	}

	/**
	 * A linear search with equals; a null argument never matches a String entry.
	 */
	public boolean isPurchase(String musicid)
	{
		for (int i = 0; i < musicidarray.size(); i++)
		{
			if (musicidarray.get(i).equals(musicid))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends only when the loop ran to the end without a match (i equals size), so duplicates are
	 * skipped: [a, b] plus b stops at i = 1 and adds nothing. The change is not persisted until
	 * saveToFile runs.
	 */
	public void addMusicId(String musicid)
	{
		int i = 0;
		for (i = 0; i < musicidarray.size(); i++)
		{
			String s = musicidarray.get(i);
			if (s.equals(musicid))
			{
				break;
			}
		}

		if (i == musicidarray.size())
		{
			musicidarray.add(musicid);
		}
	}

	public int getNetCoins()
	{
		return netCoins;
	}

	/**
	 * Saves the whole profile right away, so every call rewrites the file.
	 */
	public void setNetCoins(int netCoins)
	{
		this.netCoins = netCoins;
		saveToFile();
	}

	/**
	 * Deletes both the current and the old-path files, then writes strContent, encrypted with KEY,
	 * at the current path. Unlike saveToFile, it does not update MySdk's base config.
	 */
	private void del(String strContent)
	{

		try
		{

			File file = new File(getDbPathName());
			File fileOld = new File(getDbPathNameOld());
			KLog.d(getDbPathName());
			KLog.d(file.exists());
			if (file.exists())
			{
				file.delete();
			}
			if (fileOld.exists())
			{
				fileOld.delete();
			}
			FileOutputStream fout = new FileOutputStream(file);
			fout.write(DESEncrypter.desEncrypt(strContent.getBytes(), KEY.getBytes()));
			fout.close();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Drops the singleton first, so the next instance() builds a fresh object that reads the file
	 * del writes here. This object is cleared too, including deviceId, and the static userid and
	 * sid are emptied for every caller.
	 */
	public void reset()
	{
		UserBizInfo.mSelf = null;
		name = "";
		email = "";
		sex = 2;
		qq = "";
		telephone = "";
		weixin = "";
		photo = "";
		netCoins = 0;
		authName = "";
		authPassword = "";
		province = "";
		city = "";
		area = "";
		serverupdateindexinclient = "";
		userid = "";
		deviceId = "";
		authPassword = "";
		userid = "";
		sid = "";
		authPassword = "";
		musicidarray = new ArrayList<String>();
		serverupdateindexinclient = "";
		CommonSetting.instance().setVipEndTime("");
		CommonSetting.instance().setVipStatus("-1");

		del("");
	}

}

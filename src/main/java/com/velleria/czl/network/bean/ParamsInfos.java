/*
 * Holds request parameters, chat messages and user fields in one mutable object with public
 * fields. It can nest itself through message, param and base, and it can cross Android component
 * boundaries as a Parcelable. The Parcel constructor and writeToParcel walk the same fields in the
 * same order. Booleans travel as single bytes, and the three maps travel as Bundles. A new
 * instance reads token from SPUtils when it is created, so it carries whatever access token is
 * stored at that moment.
 */
package com.velleria.czl.network.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.velleria.czl.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsInfos implements Parcelable {
    public String chatId;
    public String role;
    public String content;
    public String system;//系统提示语
    public int intensity;
    public String changeType;
    /**
     * Nested messages are parceled element by element through the same CREATOR, so nesting can go
     * to any depth.
     */
    public List<ParamsInfos> message;
    public String cmd;
    public ParamsInfos param;
    public ParamsInfos base;
    public String sha1;
    public String sign;
    public String openid;
    public String userid;
    public String deviceid;
    public String sid;
    public String osid;
    public String lg;
    public String df;
    public String version;
    public String ua;
    public String ap;
    public String apiVersion;
    public String appId;
    public boolean newFormat;
    public String authtype;//授权类型
    public String authname;//授权名称
    public String authpassword;//登录密码
    public String authunionid;
    public String name;
    public String sex;
    public String qq;
    public String telephone;
    public String weixin;
    public String email;
    public String photo;
    public String timestamp;
    public String promptId;
    public String modelType;
    /**
     * Initialised from SPUtils under "access_token" with "" as the default, and the stored value
     * is cast to String. Field initialisers run before constructor bodies, so the Parcel
     * constructor also performs this read before overwriting token with the value it reads from
     * the Parcel.
     */
    public String token = (String) SPUtils.get("access_token", "");
    public List<String> conditions;
    public boolean isSecProduce = false;
    public boolean isNewFormat = false;
    /**
     * Defaults to true, unlike the other boolean flags here, which default to false.
     */
    public boolean deductGold = true;
    public String appid;
    public String pid;
    public String plateform;
    public String isUsePlate;
    public String outlineId;
    public String templateId;
    public boolean isCustomTemplate;
    public String customTemplateId;
    public String taskId;
    public String coverLink;
    public String mainIdea;
    public String language;
    public String sheet;
    public String audience;
    public String scene;
    public String reporter;
    public String modelCode;
    public List<String> plugins;
    public String longText;
    public String outlineText;
    public String link;
    public String job;
    public String achievement;
    public String challenge;
    public String experience;
    public String prospect;
    public boolean hasContent;
    public boolean needtree;
    public String period;
    public String grade;
    public String course;
    public String teachingPurpose;
    public String teachingContent;
    public String type;
    public String projectTopic;
    public String keywords;
    public String writingRequirements;
    public String parameter1;
    public String parameter2;
    public String parameter3;
    public boolean deepThinking = false;
    public boolean onlineSearch = false;
    /**
     * Both maps start empty instead of null, so callers can put entries without checking for null
     * first.
     */
    public HashMap<String, Boolean> deepThinkingMap = new HashMap<>();
    public HashMap<String, Boolean> onlineSearchMap = new HashMap<>();
    /**
     * Has no initialiser and is null on a new instance. After a Parcel round trip it comes back as
     * an empty map, never null.
     */
    public HashMap<String, String> conditionsMap;

    /**
     * Leaves every field at its declared default, including the token read from SPUtils.
     */
    public ParamsInfos() {
    }

    /**
     * Reads each value in exactly the order writeToParcel writes it. Moving, adding or removing
     * one read without the matching write shifts every value after it.
     */
    protected ParamsInfos(Parcel in) {
        chatId = in.readString();
        role = in.readString();
        content = in.readString();
        system = in.readString();
        intensity = in.readInt();
        changeType = in.readString();
        // Rebuilds the nested list with this class's own CREATOR. A list written as null comes
        // back as null, not as an empty list.
        message = in.createTypedArrayList(ParamsInfos.CREATOR);
        cmd = in.readString();
        // Uses this class's loader so the nested ParamsInfos class can be resolved. A null written
        // by writeParcelable reads back as null.
        param = in.readParcelable(ParamsInfos.class.getClassLoader());
        base = in.readParcelable(ParamsInfos.class.getClassLoader());
        sha1 = in.readString();
        sign = in.readString();
        openid = in.readString();
        userid = in.readString();
        deviceid = in.readString();
        sid = in.readString();
        osid = in.readString();
        lg = in.readString();
        df = in.readString();
        version = in.readString();
        ua = in.readString();
        ap = in.readString();
        apiVersion = in.readString();
        appId = in.readString();
        // A byte of 1 means true; any non-zero byte is read as true.
        newFormat = in.readByte() != 0;
        authtype = in.readString();
        authname = in.readString();
        authpassword = in.readString();
        authunionid = in.readString();
        name = in.readString();
        sex = in.readString();
        qq = in.readString();
        telephone = in.readString();
        weixin = in.readString();
        email = in.readString();
        photo = in.readString();
        timestamp = in.readString();
        promptId = in.readString();
        modelType = in.readString();
        token = in.readString();
        // A null list written by writeStringList comes back as null.
        conditions = in.createStringArrayList();
        isSecProduce = in.readByte() != 0;
        isNewFormat = in.readByte() != 0;
        deductGold = in.readByte() != 0;
        appid = in.readString();
        pid = in.readString();
        plateform = in.readString();
        isUsePlate = in.readString();
        outlineId = in.readString();
        templateId = in.readString();
        isCustomTemplate = in.readByte() != 0;
        customTemplateId = in.readString();
        taskId = in.readString();
        coverLink = in.readString();
        mainIdea = in.readString();
        language = in.readString();
        sheet = in.readString();
        audience = in.readString();
        scene = in.readString();
        reporter = in.readString();
        modelCode = in.readString();
        plugins = in.createStringArrayList();
        longText = in.readString();
        outlineText = in.readString();
        link = in.readString();
        job = in.readString();
        achievement = in.readString();
        challenge = in.readString();
        experience = in.readString();
        prospect = in.readString();
        hasContent = in.readByte() != 0;
        needtree = in.readByte() != 0;
        period = in.readString();
        grade = in.readString();
        course = in.readString();
        teachingPurpose = in.readString();
        teachingContent = in.readString();
        type = in.readString();
        projectTopic = in.readString();
        keywords = in.readString();
        writingRequirements = in.readString();
        parameter1 = in.readString();
        parameter2 = in.readString();
        parameter3 = in.readString();
        deepThinking = in.readByte() != 0;
        onlineSearch = in.readByte() != 0;
        // 反序列化 deepThinkingMap
        Bundle deepThinkingBundle = in.readBundle(Boolean.class.getClassLoader());
        deepThinkingMap = new HashMap<>();
        if (deepThinkingBundle != null) {
            for (String key : deepThinkingBundle.keySet()) {
                deepThinkingMap.put(key, deepThinkingBundle.getBoolean(key));
            }
        }
        // 反序列化 onlineSearchMap
        Bundle onlineSearchBundle = in.readBundle(Boolean.class.getClassLoader());
        onlineSearchMap = new HashMap<>();
        if (onlineSearchBundle != null) {
            for (String key : onlineSearchBundle.keySet()) {
                onlineSearchMap.put(key, onlineSearchBundle.getBoolean(key));
            }
        }
        // 反序列化 conditionsMap
        Bundle conditionsBundle = in.readBundle(String.class.getClassLoader());
        conditionsMap = new HashMap<>();
        if (conditionsBundle != null) {
            for (String key : conditionsBundle.keySet()) {
                conditionsMap.put(key, conditionsBundle.getString(key));
            }
        }

    }

    /**
     * Also used by the Parcel constructor to rebuild the nested message list.
     */
    public static final Creator<ParamsInfos> CREATOR = new Creator<ParamsInfos>() {
        @Override
        public ParamsInfos createFromParcel(Parcel in) {
            return new ParamsInfos(in);
        }

        @Override
        public ParamsInfos[] newArray(int size) {
            return new ParamsInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read.
        dest.writeString(chatId);
        dest.writeString(role);
        dest.writeString(content);
        dest.writeString(system);
        dest.writeInt(intensity);
        dest.writeString(changeType);
        // Each element is written through its own writeToParcel. A null list is marked so that it
        // reads back as null.
        dest.writeTypedList(message);
        dest.writeString(cmd);
        // Writes the nested object's class name and then its contents; null is allowed and reads
        // back as null.
        dest.writeParcelable(param, flags);
        dest.writeParcelable(base, flags);
        dest.writeString(sha1);
        dest.writeString(sign);
        dest.writeString(openid);
        dest.writeString(userid);
        dest.writeString(deviceid);
        dest.writeString(sid);
        dest.writeString(osid);
        dest.writeString(lg);
        dest.writeString(df);
        dest.writeString(version);
        dest.writeString(ua);
        dest.writeString(ap);
        dest.writeString(apiVersion);
        dest.writeString(appId);
        // Booleans are written as 1 or 0 bytes, matching the readByte() != 0 reads.
        dest.writeByte((byte) (newFormat ? 1 : 0));
        dest.writeString(authtype);
        dest.writeString(authname);
        dest.writeString(authpassword);
        dest.writeString(authunionid);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(qq);
        dest.writeString(telephone);
        dest.writeString(weixin);
        dest.writeString(email);
        dest.writeString(photo);
        dest.writeString(timestamp);
        dest.writeString(promptId);
        dest.writeString(modelType);
        // Writes the current field value, not a fresh SPUtils read, so the receiver sees the token
        // this instance held.
        dest.writeString(token);
        dest.writeStringList(conditions);
        dest.writeByte((byte) (isSecProduce ? 1 : 0));
        dest.writeByte((byte) (isNewFormat ? 1 : 0));
        dest.writeByte((byte) (deductGold ? 1 : 0));
        dest.writeString(appid);
        dest.writeString(pid);
        dest.writeString(plateform);
        dest.writeString(isUsePlate);
        dest.writeString(outlineId);
        dest.writeString(templateId);
        dest.writeByte((byte) (isCustomTemplate ? 1 : 0));
        dest.writeString(customTemplateId);
        dest.writeString(taskId);
        dest.writeString(coverLink);
        dest.writeString(mainIdea);
        dest.writeString(language);
        dest.writeString(sheet);
        dest.writeString(audience);
        dest.writeString(scene);
        dest.writeString(reporter);
        dest.writeString(modelCode);
        dest.writeStringList(plugins);
        dest.writeString(longText);
        dest.writeString(outlineText);
        dest.writeString(link);
        dest.writeString(job);
        dest.writeString(achievement);
        dest.writeString(challenge);
        dest.writeString(experience);
        dest.writeString(prospect);
        dest.writeByte((byte) (hasContent ? 1 : 0));
        dest.writeByte((byte) (needtree ? 1 : 0));
        dest.writeString(period);
        dest.writeString(grade);
        dest.writeString(course);
        dest.writeString(teachingPurpose);
        dest.writeString(teachingContent);
        dest.writeString(type);
        dest.writeString(projectTopic);
        dest.writeString(keywords);
        dest.writeString(writingRequirements);
        dest.writeString(parameter1);
        dest.writeString(parameter2);
        dest.writeString(parameter3);
        dest.writeByte((byte) (deepThinking ? 1 : 0));
        dest.writeByte((byte) (onlineSearch ? 1 : 0));
        // 序列化 deepThinkingMap
        Bundle deepThinkingBundle = new Bundle();
        if (deepThinkingMap != null) {
            for (Map.Entry<String, Boolean> entry : deepThinkingMap.entrySet()) {
                deepThinkingBundle.putBoolean(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(deepThinkingBundle);
        // 序列化 onlineSearchMap
        Bundle onlineSearchBundle = new Bundle();
        if (onlineSearchMap != null) {
            for (Map.Entry<String, Boolean> entry : onlineSearchMap.entrySet()) {
                onlineSearchBundle.putBoolean(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(onlineSearchBundle);
        // 序列化 conditionsMap
        Bundle conditionsBundle = new Bundle();
        // putString accepts null values, so null entries survive the round trip as null strings.
        if (conditionsMap != null) {
            for (Map.Entry<String, String> entry : conditionsMap.entrySet()) {
                conditionsBundle.putString(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(conditionsBundle);
    }


}

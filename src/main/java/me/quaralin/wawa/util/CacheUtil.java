/*
 * Writes and clears cached user, profile and dictionary rows in a local SQLite database.
 * Single-row writes and deletes go through the UserDao, ProfileDao and DictionaryDao helpers,
 * while the batch inserts open the writable database from DaoMaster themselves and put all their
 * inserts in one transaction that is ended and closed in finally. The single-profile, profile
 * delete and dictionary methods are static synchronized on the class, so those calls don't
 * interleave; the user methods, the list addProfileCache and listToString are not synchronized.
 * listToString joins strings with commas so a list can be held in one column.
 */
package me.quaralin.wawa.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import me.quaralin.wawa.dao.DaoMaster;
import me.quaralin.wawa.dao.DictionaryDao;
import me.quaralin.wawa.dao.ProfileDao;
import me.quaralin.wawa.dao.UserDao;
import me.quaralin.wawa.dao.cache.UserCache;
import me.quaralin.wawa.service.domain.Dictionary;
import me.quaralin.wawa.service.domain.DictionaryContent;
import me.quaralin.wawa.service.domain.User;

/**
 * 缓存工具
 */
public final class CacheUtil {
    /**
     * Private constructor: the class only offers static methods and can't be instantiated from
     * outside.
     */
    private CacheUtil(){}

    /**
     * 添加自身用户缓存
     * @param context context
     * @param user 用户
     */
    public static void addUserCache(Context context, User user) {
        // Builds a full row keyed by accountId and by userId taken from the profile id; without an
        // avatar the avatar column is left out entirely rather than set to an empty string.
        ContentValues cv = new ContentValues();
        cv.put("accountId", user.getAccountId());
        cv.put("userId", user.getProfileId());
        cv.put("userName", user.getName());
        cv.put("resume", user.getResume());
        cv.put("gender", user.getGender());
        if(user.getAvatar() != null) {
            cv.put("avatar", user.getAvatar().getUrl());
        }
        cv.put("inviteCode", user.getInviteCode());
        // Stores 0 when a payment password is defined and 1 when not; every writer in this class
        // that sets this column uses the same mapping, so readers must decode it the same way.
        cv.put("definedPaymentPassword", user.isDefinedPaymentPassword() ? 0 : 1);
        cv.put("likedCount", user.getLikedCount());
        UserDao.insert(context, cv);
    }

    /**
     * 更新自身用户缓存
     * @param context context
     * @param user User
     */
    public static void updateUserCache(Context context, User user) {
        // Writes only display fields; accountId, userId and gender are not touched, so they keep
        // their inserted values. The row is chosen by userId equal to the user's profile id.
        ContentValues cv = new ContentValues();
        cv.put("userName", user.getName());
        cv.put("resume", user.getResume());
        if(user.getAvatar() != null) {
            cv.put("avatar", user.getAvatar().getUrl());
        } else {
            // Unlike addUserCache, a missing avatar is written as an empty string, so an earlier
            // avatar URL is cleared.
            cv.put("avatar", "");
        }
        cv.put("inviteCode", user.getInviteCode());
        cv.put("definedPaymentPassword", user.isDefinedPaymentPassword() ? 0 : 1);
        cv.put("likedCount", user.getLikedCount());

        String whereClause = "userId=?";
        String[] whereArgs = new String[]{user.getProfileId()};
        UserDao.update(context, cv, whereClause, whereArgs);
    }

    /**
     * 更新自身用户缓存
     * @param context context
     * @param user User
     */
    public static void updateUserCache(Context context, UserCache user) {
        // Same update as the User overload, but from a cached row: avatar is already a URL string
        // and the match key is the cache's userId.
        ContentValues cv = new ContentValues();
        cv.put("userName", user.getUserName());
        cv.put("resume", user.getResume());
        if(user.getAvatar() != null) {
            cv.put("avatar", user.getAvatar());
        } else {
            cv.put("avatar", "");
        }
        cv.put("inviteCode", user.getInviteCode());
        cv.put("definedPaymentPassword", user.isDefinedPaymentPassword() ? 0 : 1);
        cv.put("likedCount", user.getLikedCount());

        String whereClause = "userId=?";
        String[] whereArgs = new String[]{user.getUserId()};
        UserDao.update(context, cv, whereClause, whereArgs);
    }

    /**
     * 删除自身用户缓存
     * @param context context
     */
    public static void deleteUserCache(Context context){
        // No where clause or arguments are passed, so no row filter is applied.
        UserDao.delete(context, null, null);
    }

    /**
     * 新增Profile缓存
     * @param context  Context
     * @param users 列表
     */
    public static void addProfileCache(Context context, List<User> users) {
        // The whole batch shares one transaction: if anything throws, the exception is printed and
        // swallowed, setTransactionSuccessful is skipped, and endTransaction rolls back every
        // insert of this call. The database is closed in finally whether or not the batch
        // committed.
        SQLiteDatabase db = DaoMaster.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            for (User user : users) {
                // 不保存默认记录
                if(user.getProfileId().startsWith("near")) {
                    continue;
                }
                ContentValues cv = new ContentValues();
                cv.put("accountId", user.getAccountId());
                cv.put("userId", user.getProfileId());
                cv.put("userName", user.getName());
                cv.put("resume", user.getResume());
                cv.put("gender", user.getGender());
                if (user.getAvatar() != null) {
                    cv.put("avatar", user.getAvatar().getUrl());
                }

                cv.put("inviteCode", user.getInviteCode());
                cv.put("definedPaymentPassword", user.isDefinedPaymentPassword() ? 0 : 1);
                cv.put("likedCount", user.getLikedCount());
                // Inserts through the open db handle rather than ProfileDao.insert, so each row
                // joins the surrounding transaction.
                db.insert(ProfileDao.TABLE_NAME, null, cv);
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * 新增Profile缓存
     * @param context  Context
     * @param profileId userId
     * @param accountId accountId
     */
    public static synchronized void addProfileCache(Context context, String profileId, String accountId) {
        // Inserts a placeholder profile holding only the two ids; name, resume, gender and avatar
        // are empty strings, while inviteCode, definedPaymentPassword and likedCount are not set.
        ContentValues cv = new ContentValues();
        cv.put("accountId", accountId);
        cv.put("userId", profileId);
        cv.put("userName", "");
        cv.put("resume", "");
        cv.put("gender", "");
        cv.put("avatar", "");
        ProfileDao.insert(context, cv);
    }

    /**
     * 删除一条Profile缓存
     * @param context context
     * @param userId userId
     */
    public static synchronized void deleteProfileCache(Context context, String userId) {
        String whereClause = "userId=?";
        String[] whereArgs = new String[]{userId};
        // Removes every profile row whose userId equals the given id.
        ProfileDao.delete(context, whereClause, whereArgs);
    }

    /**
     * 删除全部ProfileCache
     * @param context context
     */
    public static synchronized void deleteAllProfileCache(Context context) {
        ProfileDao.delete(context, null, null);
    }

    /**
     * 添加数据字典
     * @param context Context
     * @param dictionaryContent  所有的数据字典
     */
    public static synchronized void addDictionaryCache(Context context, DictionaryContent dictionaryContent) {
        // Same transaction pattern as the batch profile insert: a thrown exception rolls back all
        // dictionary rows of this call. A null dictionaryContent or empty lists still commit an
        // empty transaction.
        SQLiteDatabase db = DaoMaster.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {

            if(dictionaryContent != null) {
                // 添加大分类
                List<Dictionary> tagList = dictionaryContent.getShopTagByTypeIsAssort();
                if(tagList != null && tagList.size() > 0) {
                    for (Dictionary dictionary : tagList) {
                        ContentValues cv = new ContentValues();
                        cv.put("id", dictionary.getId());
                        cv.put("name", dictionary.getName());
                        // Type 0 marks rows from getShopTagByTypeIsAssort and type 1 those from
                        // getShopTagByTypeIsFilter; both lists share one table and are told apart
                        // only by this column.
                        cv.put("type", 0);
                        db.insert(DictionaryDao.TABLE_NAME, null, cv);
                    }
                }

                // 添加附近筛选
                List<Dictionary> sortList = dictionaryContent.getShopTagByTypeIsFilter();
                if(sortList != null && sortList.size() > 0) {
                    for (Dictionary dictionary : sortList) {
                        ContentValues cv = new ContentValues();
                        cv.put("id", dictionary.getId());
                        cv.put("name", dictionary.getName());
                        cv.put("type", 1);
                        db.insert(DictionaryDao.TABLE_NAME, null, cv);
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * 删除全部数据字典缓存
     * @param context context
     */
    public static synchronized void deleteAllDictionaryCache(Context context) {
        DictionaryDao.delete(context, null, null);
    }

    /**
     * 字符串列表，转换成字符串，伪数组，数据库保存
     * @param stringList  字符串列表
     * @return 字符串
     */
    public static String listToString(List<String> stringList){
        // Null input returns null, not an empty string; an empty list returns "". Example:
        // ["a","b","c"] gives "a,b,c". Elements are appended as-is with no escaping, and a null
        // element is appended as the text null.
        if(stringList == null){
            return null;
        }
        StringBuilder result = new StringBuilder();
        // flag is false only before the first element, so commas go between items and never lead.
        boolean flag = false;
        for(String string : stringList){
            if (flag){
                result.append(",");
            }else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }
}

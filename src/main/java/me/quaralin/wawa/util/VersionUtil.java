/*
 * Decides whether a server version string is newer than the local one by comparing dot-separated
 * numeric parts from left to right. whetherUpdate counts dots with pointAmount and pads the
 * shorter string with .0 parts so both have equal length. compareVersion then finds the first part
 * that differs.
 */
package me.quaralin.wawa.util;

public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * True only when the server version is strictly newer. For local 5.8 and server 5.8.1, local
     * becomes 5.8.0, and the third parts 0 and 1 give true. With equal dot counts, a non-numeric
     * part gives false.
     */
    public static boolean whetherUpdate(String localVersion, String serviceVersion) {
        int localAmount = pointAmount(localVersion);
        int serviceAmount = pointAmount(serviceVersion);
        boolean needUpdate = false;
        if (localAmount > serviceAmount) {
            for (int i = 0; i < localAmount - serviceAmount; i ++) {
                serviceVersion += ".0";
            }
            needUpdate = compareVersion(localVersion, serviceVersion);
        } else if (localAmount < serviceAmount) {
            for (int i = 0; i < serviceAmount - localAmount; i ++) {
                localVersion += ".0";
            }
            needUpdate = compareVersion(localVersion, serviceVersion);
        } else {
            try {
                needUpdate = compareVersion(localVersion, serviceVersion);
            } catch (NumberFormatException e) {
                needUpdate = false;
            }
        }
        return needUpdate;
    }

    /**
     * Stops at the first unequal part: true if local is smaller there, false if larger; if all
     * parts are equal, the result is false. The server string needs at least as many parts as the
     * local one.
     */
    public static boolean compareVersion(String localVersion, String serviceVersion) {
        String[] localArray = localVersion.split("\\.");
        String[] servieArray = serviceVersion.split("\\.");
        boolean result = false;
        for (int i = 0; i < localArray.length; i++) {
            int localPart = Integer.parseInt(localArray[i]);
            int servicePart = Integer.parseInt(servieArray[i]);
            if (localPart < servicePart) {
                result = true;
                break;
            } else if (localPart > servicePart) {
                break;
            }
        }
        return result;
    }

    /**
     *确定点的个数，如后台返回的是5.8.8 则为2
     * */
    public static int pointAmount(String txtversion){
        int num=0;
        char letter='.';
        char str[]=txtversion.toCharArray();
        for(int i=0;i<str.length;i++){
            if(letter == str[i]){   //逐个字符匹配点
                num++;
            }
        }
        return num;
    }

}

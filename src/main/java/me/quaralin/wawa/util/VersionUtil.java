package me.quaralin.wawa.util;

public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * Returns true when serviceVersion is newer. Shorter versions are padded with ".0" so both
     * have the same number of parts, e.g. "1.2" against "1.2.1" becomes "1.2.0" against "1.2.1",
     * giving true.
     */
    public static boolean whetherUpdate(String loactionVersion, String serviceVersion) {
        int locationAmount = pointAmount(loactionVersion);
        int serviceAmount = pointAmount(serviceVersion);
        boolean needUpdate = false;
        if (locationAmount > serviceAmount) {
            for (int i = 0; i < locationAmount - serviceAmount; i ++) {
                serviceVersion += ".0";
            }
            needUpdate = compareVersion(loactionVersion, serviceVersion);
        } else if (locationAmount < serviceAmount) {
            for (int i = 0; i < serviceAmount - locationAmount; i ++) {
                loactionVersion += ".0";
            }
            needUpdate = compareVersion(loactionVersion, serviceVersion);
        } else {
            try {
                needUpdate = compareVersion(loactionVersion, serviceVersion);
            } catch (NumberFormatException e) {
                needUpdate = false;
            }
        }
        return needUpdate;
    }

    /**
     * Compares part by part from the left and stops at the first difference, e.g. "2.0.0" against
     * "1.9.9" stops at the first part and returns false. Both arrays must have the same length, as
     * whetherUpdate arranges.
     */
    public static boolean compareVersion(String loactionVersion, String serviceVersion) {
        String[] locationArray = loactionVersion.split("\\.");
        String[] servieArray = serviceVersion.split("\\.");
        boolean result = false;
        for (int i = 0; i < locationArray.length; i++) {
            int locationPart = Integer.parseInt(locationArray[i]);
            int servicePart = Integer.parseInt(servieArray[i]);
            if (locationPart < servicePart) {
                result = true;
                break;
            } else if (locationPart > servicePart) {
                break;
            }
        }
        return result;
    }

    /**
     *确定点的个数，如后台返回的是5.8.8 则为2
     * */
    public static int pointAmount(String txtversion){
        // Counts every '.' character, including leading, trailing or repeated ones.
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

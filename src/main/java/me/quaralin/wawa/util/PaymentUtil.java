/*
 * Formats fen amounts and rate strings for display using exact BigDecimal arithmetic. It also
 * builds the MD5 checksums and the WeChat signature. Each checksum is one fixed-order query string
 * hashed by the private md5 helper, so keys, order and number formatting must match the side that
 * checks it exactly.
 */
package me.quaralin.wawa.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import me.quaralin.wawa.service.domain.CouponPayRequest;

/**
 * 支付金额工具; amounts are fen (1/100 yuan).
 * Backend form: checksum = lower-hex MD5 (UTF-8) of the "name=value" pairs below joined by "&" (null as
 * "null"); sign = upper-hex MD5 of WeChat's sorted pay fields, with no key.
 */
public final class PaymentUtil {
    private PaymentUtil() {}

    /** 分 → 元, e.g. 1999 → "19.99" */
    public static String getFinanceValue(long value) {
        // valueOf(value, 2) keeps the digits and only places the point: 5 → "0.05", -250 →
        // "-2.50".
        return BigDecimal.valueOf(value, 2).toPlainString();
    }

    /** value ÷ divisor with two decimals, e.g. (1500000, 1000000) → "1.50" (万元) */
    public static String getFinanceValue(long value, int divisor) {
        // Rounds half up at two decimals, e.g. (1005000, 1000000) → 1.005 → "1.01". A divisor of 0
        // throws ArithmeticException.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 满减金额: fen as text → yuan, e.g. "10000" → "100" */
    public static String getPromotionValue(String value) {
        // stripTrailingZeros drops zero decimals ("1050" → "10.5"), and toPlainString stops 100
        // from printing as "1E+2". Text that is not a number throws NumberFormatException.
        return new BigDecimal(value).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** 折扣: multiplier as text → 折, e.g. "0.85" → "8.5" */
    public static String getDiscountValue(String value) {
        // "0.9" → "9", and "1" → 10 → "10" rather than "1E+1".
        return new BigDecimal(value).movePointRight(1).stripTrailingZeros().toPlainString();
    }

    /** 商家支付校验 */
    public static String getChecksum(String shopId, String preferentialType, int originalCost, int preferentialCost,
                                     String voucherId, int balanceCost, int realCost) {
        // The pairs are hashed in this order; renaming or reordering any key changes the hex, and
        // the check on the other side fails.
        return md5("shopId=" + shopId + "&preferentialType=" + preferentialType + "&originalCost=" + originalCost
                + "&preferentialCost=" + preferentialCost + "&voucherId=" + voucherId + "&balanceCost=" + balanceCost
                + "&realCost=" + realCost);
    }

    /** 优惠券购买校验 */
    public static String getChecksum(CouponPayRequest request) {
        return md5("couponEventId=" + request.getCouponEventId() + "&rawPrice=" + request.getRawPrice()
                + "&sellingPrice=" + request.getSellingPrice() + "&balancePrice=" + request.getBalancePrice()
                + "&realPrice=" + request.getRealPrice());
    }

    /** 微信支付签名 */
    public static String getSign(String prepayId, String nonceStr, long timeStamp) {
        // timeStamp goes in exactly as the caller passes it. toUpperCase turns md5's lower hex
        // into the upper-case form this sign uses.
        return md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonceStr + "&package=Sign=WXPay&partnerid=YOUR_WECHAT_PARTNER_ID"
                + "&prepayid=" + prepayId + "&timestamp=" + timeStamp).toUpperCase();
    }

    private static String md5(String text) {
        try {
            // BigInteger(1, digest) reads the 16 bytes as a positive number. "%032x" restores
            // leading zeros that the number itself would drop, so the result is always 32
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5. The exception is rethrown unchecked so that
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Maps reward codes 1 to 3 to CASH, VOUCHER and POINT, each with its display label.
 */
package com.selvitra.recruitment.enumerations;

public enum RewardType {
    CASH(1, "Earned"),
    VOUCHER(2, "Voucher"),
    POINT(3, "POINTS");

    private final int key;
    private final String value;

    RewardType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Any code other than 2 or 3, including 0 or negatives, resolves to CASH.
     */
    public static RewardType getRewardType(int key) {
        if (key == CASH.key) {
            return CASH;
        } else if (key == VOUCHER.key) {
            return VOUCHER;
        } else if (key == POINT.key) {
            return POINT;
        }
        return CASH;
    }

    public String getValue() {
        return value;
    }
}

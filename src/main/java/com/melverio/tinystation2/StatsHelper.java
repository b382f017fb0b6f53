/*
 * Accepts purchase, currency, item, level and custom event calls as static methods taking ids,
 * amounts and flags, and does nothing with them: every body is empty, so each call returns at
 * once, keeps no state and produces no output.
 */
package com.melverio.tinystation2;

public class StatsHelper {

    public static void pay(String transactionId, String productId, int price) {
    }
    
    public static void setIsPay(boolean value) {
    }

    public static void customNumberEvent_2(int eventId, int value0, int value1) {
    }

    public static void customNumberEvent_1(int eventId, int value0, int value1, int value2) {
    }

    public static void customCountEventWithValue_2(int eventId, int value0) {
    }

    public static void customCountEventWithValueId_2(int eventId, int value0) {
    }

    public static void customCountEventWithValue_1(int eventId, int value0, int value1) {
    }

    public static void customCountEventWithValueId_1(int eventId, int value0, int value1) {
    }

    public static void currencyUse(int id, int amount, int useOn, int total) {
    }

    public static void currencyGet(int id, int amount, int ftType, int total) {
    }

    public static void itemUse(int id, int amount, int useOn) {
    }

    public static void itemGet(int id, int amount, int ftType, int total) {
    }

    public static void reachLevelTotalTime(int levelId, int totalTime) {
    }

    /**
     * Takes the level's outcome flags and time without reading them, so any values pass through
     * with no effect.
     */
    public static void levelEnd(int levelId, boolean isFinished, boolean isPassed, int totalTime, boolean isPaying) {
    }
}

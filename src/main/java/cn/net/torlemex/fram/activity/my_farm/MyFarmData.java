/*
 * Declares an empty class with no fields or methods.
 */
package cn.net.torlemex.fram.activity.my_farm;

public class MyFarmData {
}

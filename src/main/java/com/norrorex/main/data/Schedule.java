/*
 * Plain data holder for one schedule entry: a day string and two nullable integer start/end
 * periods.
 */
package com.norrorex.main.data;

public class Schedule {
    public Integer active;
    public Integer id;
    public Integer user_id;
    public String day;
    public Integer start_first_period;
    public Integer end_first_period;
    public Integer start_second_period;
    public Integer end_second_period;
}

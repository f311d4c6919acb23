package com.talvario.drivewell.types;

import java.util.Date;

/**
 * One point of a score history: the score of a day.
 */
public class DateScore {
    public Date date;
    public double score;
}

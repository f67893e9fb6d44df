/*
 * Maps Status enum constants to integer database columns and back, matching on each constant's
 * getValue().
 */
package com.dalsavan.im.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StatusConvert implements PropertyConverter<Status, Integer> {
    @Override
    public Status convertToEntityProperty(Integer databaseValue) {
        for (Status status : Status.values()) {
            if (status.getValue() == databaseValue.intValue()) {
                return status;
            }
        }
        // Integers matching no constant load as FAIL.
        return Status.FAIL; // default status
    }

    @Override
    public Integer convertToDatabaseValue(Status entityProperty) {
        // A null Status is stored as FAIL's value, so nulls read back as FAIL.
        return (entityProperty == null ? Status.FAIL : entityProperty).getValue(); // default status
    }
}

/*
 * Tells Gson which fields to leave out: no class is skipped as a whole, and a field is skipped
 * only when it carries NotSerialized.
 */
package com.sylevo.cp365.caibodata.exclution;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.sylevo.cp365.caibodata.annotation.NotSerialized;

public class ExclusionField implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {

        return false;
    }

    /**
     * 特定某些字段不进行解析
     */
    @Override
    public boolean shouldSkipField(FieldAttributes f) {

        // Only the presence of the annotation decides; none of its values are read.
        return (f.getAnnotation(NotSerialized.class) != null);

    }

}

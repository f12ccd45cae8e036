/*
 * Turns an object into a Base64 string and back by copying its public fields into a HashMap and
 * Java-serializing that map. toObject reverses toString and needs the same class.
 */
package com.andexert.calendarlistview.frame.cache;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存对象与字符串互转：保存对象的 public 字段（字段值要能 Java 序列化，元素类型会保留），Base64 编码
 */
public class SerializeUtil {

    public static String toString(Object object) throws Exception {
        HashMap<String, Object> fields = new HashMap<String, Object>();
        // getFields sees only public fields, inherited ones included; other state is not stored.
        for (Field field : object.getClass().getFields()) {
            fields.put(field.getName(), field.get(object));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(fields);
        oos.close();
        // NO_WRAP keeps the result on one line, and toObject decodes with the same flag.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    @SuppressWarnings("unchecked")
    public static <T> T toObject(String str, Class<T> cls) throws Exception {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        HashMap<String, Object> fields = (HashMap<String, Object>) ois.readObject();
        ois.close();
        // Fields missing from the string keep the no-argument constructor's values; a stored name
        // the class no longer declares makes getField throw.
        T object = cls.newInstance();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            cls.getField(entry.getKey()).set(object, entry.getValue());
        }
        return object;
    }
}

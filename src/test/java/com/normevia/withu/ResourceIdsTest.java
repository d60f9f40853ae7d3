/*
 * Compares resource numbers with the generated R classes by reflection. The first test walks each
 * nested class of both ResourceIds holders. For each field it takes the type byte (bits 16 to 23
 * of the number) and maps it through TYPES to an R inner class. Where that class has a field of
 * the same name, the two numbers must be equal. The second test requires that no two R inner
 * classes share a type byte and that none uses byte 0.
 */
package com.normevia.withu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The code reads resources by the numbers in the ResourceIds classes; src/main/stable-ids.txt pins them.
 * A pin with a wrong name is ignored by aapt2, and two types on one type byte corrupt the table.
 */
public class ResourceIdsTest {
    /**
     * Indexed by type byte, holding R inner class names for the pinned types and null elsewhere;
     * for example, 0x7f0c0001 >> 16 & 0xff is 0x0c, which is layout. A type byte above 0x13 would
     * throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TYPES = new String[0x14];

    static {
        TYPES[0x01] = "anim";
        TYPES[0x03] = "array";
        TYPES[0x08] = "drawable";
        TYPES[0x09] = "id";
        TYPES[0x0c] = "layout";
        TYPES[0x0f] = "raw";
        TYPES[0x10] = "string";
        TYPES[0x11] = "style";
        TYPES[0x13] = "xml";
    }

    @Test
    public void everyResourceThatExistsHasTheNumberOfResourceIds() throws Exception {
        int checked = 0;
        for (Class<?> holder : new Class<?>[]{ResourceIds.class, com.evtaza.extend.resources.ResourceIds.class}) {
            for (Class<?> group : holder.getDeclaredClasses()) {
                for (Field field : group.getDeclaredFields()) {
                    int number = field.getInt(null);
                    // A null TYPES entry, a missing R class or a missing field all give null and
                    // are skipped, so only resources that exist are compared.
                    Class<?> type = rClass(TYPES[(number >> 16) & 0xff]);
                    Field resource = type == null ? null : find(type, field.getName());
                    if (resource != null) {
                        assertEquals(group.getSimpleName() + "." + field.getName(), number, resource.getInt(null));
                        checked++;
                    }
                }
            }
        }
        // At least one comparison must have happened, so an empty walk cannot pass.
        assertTrue(checked > 0);
    }

    @Test
    public void eachResourceTypeHasATypeByteOfItsOwn() throws Exception {
        Map<Integer, String> owners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds attribute arrays and indexes rather than resource numbers, so its
            // fields would give false type bytes.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                // The first R class seen with a type byte owns it, and any later class with the
                // same byte fails the assertion.
                int typeByte = (field.getInt(null) >> 16) & 0xff;
                String owner = owners.get(typeByte);
                if (owner == null) {
                    owners.put(typeByte, type.getSimpleName());
                } else {
                    assertEquals("type byte " + typeByte, owner, type.getSimpleName());
                }
            }
        }
        // No resource field may have a type byte of 0.
        assertNull(owners.get(0));
    }

    private static Class<?> rClass(String type) {
        try {
            return Class.forName(R.class.getName() + "$" + type);
        } catch (ClassNotFoundException e) {
            return null; // no resource of that type yet
        }
    }

    private static Field find(Class<?> type, String name) {
        try {
            return type.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}

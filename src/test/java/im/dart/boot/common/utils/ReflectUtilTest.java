/*
 * Checks ReflectUtil against small fixtures. Child extends Parent, which extends Base, so field
 * walks cover declared and inherited fields and stop at Base. Values go in through setFieldValue,
 * which skips empty values, and come back through fetchValue, fields and fetchNullField;
 * construction, generic type lookup and Masking defaults are checked too.
 */
package im.dart.boot.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import im.dart.boot.common.annotation.Masking;
import im.dart.boot.common.data.Base;
import im.dart.boot.common.data.EmptyBase;
import im.dart.boot.common.data.Entry;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ReflectUtilTest {

  static class Parent extends Base {
    private String name;
  }

  static class Child extends Parent implements Serializable {
    /**
     * The listing test expects serialVersionUID to be left out.
     */
    private static final long serialVersionUID = 1L;

    /**
     * right and show are left at their defaults, asserted below as 0 and false.
     */
    @Masking(character = "*", left = 3)
    private String phone;

    /**
     * Typed Object so the same field can take strings, lists, maps and Value instances.
     */
    private Object age;
  }

  /**
   * Lets a test choose the EmptyBase answer that setFieldValue consults.
   */
  static class Value implements EmptyBase {
    private final boolean empty;

    Value(boolean empty) {
      this.empty = empty;
    }

    @Override
    public boolean isEmpty() {
      return empty;
    }
  }

  /**
   * Its only constructor takes an argument, so newObj has none to call.
   */
  static class NoDefaultConstructor {
    NoDefaultConstructor(String name) {}
  }

  /**
   * Fixes HashMap's type arguments in the superclass declaration, where getGenericClass reads
   * index 0 (String) by default and index 1 (Integer) when asked.
   */
  static class Counts extends HashMap<String, Integer> {}

  /**
   * Looks up a field by name among fetchFields; an unknown name throws NoSuchElementException.
   */
  private static Field field(String name) {
    return ReflectUtil.fetchFields(Child.class).stream()
        .filter(f -> f.getName().equals(name))
        .findFirst()
        .orElseThrow();
  }

  /**
   * A null argument is skipped, leaving that field null.
   */
  private static Child child(String name, String phone, Object age) {
    Child child = new Child();
    ReflectUtil.setFieldValue(child, field("name"), name);
    ReflectUtil.setFieldValue(child, field("phone"), phone);
    ReflectUtil.setFieldValue(child, field("age"), age);
    return child;
  }

  @Test
  void fetchFieldsListsDeclaredThenInheritedWithoutSerialVersionUid() {
    List<String> names =
        ReflectUtil.fetchFields(Child.class).stream()
            .map(Field::getName)
            .collect(Collectors.toList());
    // Child's declared fields come first, in declaration order, then Parent's; Base adds none.
    assertEquals(List.of("phone", "age", "name"), names);
  }

  @Test
  void setFieldValueSetsPrivateFieldAndSkipsEmptyValues() {
    Child child = child("Ann", null, null);
    assertEquals("Ann", ReflectUtil.fetchValue(child, field("name")));
    // Empty string, null, empty list and empty map are all skipped, so name keeps "Ann" and age
    // stays null.
    ReflectUtil.setFieldValue(child, field("name"), "");
    ReflectUtil.setFieldValue(child, field("name"), null);
    ReflectUtil.setFieldValue(child, field("age"), new ArrayList<>());
    ReflectUtil.setFieldValue(child, field("age"), new HashMap<>());
    assertEquals("Ann", ReflectUtil.fetchValue(child, field("name")));
    assertNull(ReflectUtil.fetchValue(child, field("age")));
  }

  @Test
  void setFieldValueAsksEmptyBaseValue() {
    Child child = new Child();
    ReflectUtil.setFieldValue(child, field("age"), new Value(true));
    assertNull(ReflectUtil.fetchValue(child, field("age")));
    Value value = new Value(false);
    ReflectUtil.setFieldValue(child, field("age"), value);
    // Stored as the same instance, not a copy.
    assertSame(value, ReflectUtil.fetchValue(child, field("age")));
  }

  @Test
  void fieldsAndNullFieldsSplitOnNullAndEmptyString() {
    Child child = child("Ann", null, null);
    // Set directly because setFieldValue would skip an empty string.
    child.phone = "";
    List<Entry<String, Object>> entries = ReflectUtil.fields(child);
    assertEquals(1, entries.size());
    assertEquals("name", entries.get(0).key);
    assertEquals("Ann", entries.get(0).value);
    // phone's empty string counts with the nulls here, yet its stored value is still an empty
    // string rather than null.
    assertEquals(List.of("phone", "age"), ReflectUtil.fetchNullField(child));
    assertEquals("", ReflectUtil.fetchValue(child, field("phone")));
  }

  @Test
  void newObjUsesNoArgumentConstructorOrGivesNull() {
    assertInstanceOf(Child.class, ReflectUtil.newObj(Child.class));
    // Gives null instead of throwing when no no-argument constructor exists.
    assertNull(ReflectUtil.newObj(NoDefaultConstructor.class));
  }

  @Test
  void getGenericClassReadsSuperclassTypeArgument() {
    assertEquals(String.class, ReflectUtil.getGenericClass(Counts.class));
    assertEquals(Integer.class, ReflectUtil.getGenericClass(Counts.class, 1));
  }

  @Test
  void maskingValuesAreReadFromField() {
    Masking masking = field("phone").getAnnotation(Masking.class);
    assertEquals("*", masking.character());
    assertEquals(3, masking.left());
    assertEquals(0, masking.right());
    assertFalse(masking.show());
  }
}

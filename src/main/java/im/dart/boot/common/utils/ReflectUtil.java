package im.dart.boot.common.utils;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.data.Entry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class ReflectUtil {
  static Logger logger = Logger.getLogger(ReflectUtil.class.getName());
  /** {@linkplain Class} 的 Field 缓存 */
  private static final ConcurrentHashMap<Class, ArrayList<Field>> CLASS_FIELD_CACHE =
      new ConcurrentHashMap<>();

  static {
    CLASS_FIELD_CACHE.clear();
  }

  /**
   * 返回 {@linkplain Class} 及其父类的所有成员字段
   *
   * @param clazz 当前类的 {@linkplain Class}
   * @return 所有成员字段
   */
  public static List<Field> fetchFields(Class clazz) {
    if (clazz.equals(Object.class) || clazz.equals(Base.class)) {
      return new ArrayList<>();
    }
    ArrayList<Field> fields = CLASS_FIELD_CACHE.get(clazz);
    // Only non-empty lists count as a cache hit, so a class with no fields is rescanned on every
    // call.
    if (Checker.isNotEmpty(fields)) {
      return fields;
    }
    fields = new ArrayList<>();
    Field[] fieldList = clazz.getDeclaredFields();
    for (Field f : fieldList) {
      // 序列化字段忽略
      if (!Objects.equals("serialVersionUID", f.getName())) {
        fields.add(f);
      }
    }
    // The subclass's fields come first and are followed by inherited ones. A field name may appear
    // twice when it is shadowed.
    fields.addAll(fetchFields(clazz.getSuperclass()));
    CLASS_FIELD_CACHE.put(clazz, fields);
    return fields;
  }

  /**
   * 反射给{@link Object}对象的field赋值, 值为空时不赋值
   *
   * @param obj {@link Object}对象
   * @param field {@linkplain java.lang.reflect.Field}
   * @param value 值
   */
  public static void setFieldValue(Object obj, Field field, Object value) {
    // Nothing is assigned when the object, the field or the value is empty, so this cannot clear a
    // field.
    if (Checker.isEmpty(obj) || Checker.isEmpty(field) || Checker.isEmpty(value)) {
      return;
    }
    Runner.safeRun(
        () -> {
          field.setAccessible(true);
          field.set(obj, value);
        });
  }

  /**
   * 提取 Object 对象的所有非空的属性值 (包含父类的成员属性)
   *
   * @param obj {@linkplain Object}对象
   * @return {@link List} 中为 {@link Entry}, {@link Entry#key} 为字段名 , {@link
   *     Entry#value}为字段值
   */
  public static List<Entry<String, Object>> fields(Object obj) {
    if (obj == null) {
      return new ArrayList<>();
    }
    List<Field> fields = fetchFields(obj.getClass());
    return fields
        .stream()
        .map(field -> fetch(obj, field))
        .filter(entry -> Objects.nonNull(entry))
        .collect(Collectors.toList());
  }

  /**
   * 返回值为空的字段名 (包含父类的成员属性)
   *
   * @param obj 对象
   * @return 字段名列表
   */
  public static List<String> fetchNullField(Object obj) {
    if (obj == null) {
      return new ArrayList<>();
    }
    List<String> nullFields = new ArrayList<>();
    List<Field> fields = fetchFields(obj.getClass());
    for (Field field : fields) {
      // A field whose read fails is also reported here, because fetch returns null on any
      // exception.
      Entry<String, Object> data = fetch(obj, field);
      if (Checker.isEmpty(data)) {
        nullFields.add(field.getName());
      }
    }
    return nullFields;
  }

  /**
   * 通过 {@linkplain Constructor}创建对象实体
   *
   * @param clazz {@linkplain Class}类
   * @param <T> 要创建的对象类型
   * @return 创建的对象实体
   */
  public static <T> T newObj(Class<T> clazz) {
    if (clazz == null) {
      return null;
    }
    return Runner.safeRun(
        () -> {
          Constructor<T> constructor = clazz.getDeclaredConstructor();
          return constructor.newInstance();
        });
  }

  /**
   * 获取对应 Field 的{@link Entry} , 其中属性名为 {@link Field#getName()}, 属性值为 {@link
   * Field#get(Object)}
   *
   * @param obj 对象
   * @param field 字段
   * @return {@link Entry}
   */
  public static Entry<String, Object> fetch(Object obj, Field field) {
    if (obj == null || field == null) {
      return null;
    }
    try {
      field.setAccessible(true);
      Object value = field.get(obj);
      if (Checker.isEmptyString(value)) {
        return null;
      }
      return new Entry<>(field.getName(), value);
    } catch (Exception e) {
      logger.log(Level.SEVERE,e.getMessage(),e);
      return null;
    }
  }

  /**
   * 获取对应 Field的值
   *
   * @param obj 对象
   * @param field 字段
   * @return {@link Field#get(Object)} 的返回值
   */
  public static Object fetchValue(Object obj, Field field) {
    if (obj == null || field == null) {
      return null;
    }
    try {
      field.setAccessible(true);
      return field.get(obj);
    } catch (Exception e) {
      logger.log(Level.SEVERE,e.getMessage(),e);
      return null;
    }
  }

  /**
   * 获取泛型类型
   *
   * @param clazz Class对象
   * @return 泛型类型
   */
  public static <T> Class<T> getGenericClass(Class clazz) {
    return getGenericClass(clazz, 0);
  }

  /**
   * Works only when the class directly extends a parameterized type whose argument is a concrete
   * class. For example, Foo extends Bar<String> gives String for idx 0. A raw superclass or a
   * type-variable argument fails the cast.
   */
  public static <T> Class<T> getGenericClass(Class clazz, int idx) {
    ParameterizedType type = (ParameterizedType) clazz.getGenericSuperclass();
    return (Class<T>) type.getActualTypeArguments()[idx];
  }
}

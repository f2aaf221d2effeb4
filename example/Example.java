/*
 * Walks through the library's calls. It schedules three keyed tasks, cancels one, and blocks on a
 * latch until two tasks have counted down. It then prints a User's listed fields, the Masking
 * attributes on annotated fields, a User built by reflection, and the message thrown for an empty
 * key.
 */
import im.dart.boot.common.annotation.Masking;
import im.dart.boot.common.data.Entry;
import im.dart.boot.common.queue.DelayQueueExecutor;
import im.dart.boot.common.utils.ReflectUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * Shows the library's calls. Run after the build: java -cp target/classes example/Example.java
 */
public class Example {

  public static class User {
    private String name = "Ann";

    @Masking(character = "*", left = 3, right = 4)
    private String phone = "13800001234";

    private String email;
  }

  public static void main(String[] args) throws Exception {
    CountDownLatch latch = new CountDownLatch(2);
    Consumer<Serializable> task = key -> {
      System.out.println("ran " + key);
      latch.countDown();
    };
    DelayQueueExecutor.run("first", task, 100);
    DelayQueueExecutor.run("second", task, 200);
    DelayQueueExecutor.run("third", task, 50);
    // Cancelled well before its 50 ms delay ends, so the latch is sized for first and second only.
    DelayQueueExecutor.cancel("third");
    latch.await();

    User user = new User();
    // Null and empty values are left out of the list, so email is not printed.
    for (Entry<String, Object> entry : ReflectUtil.fields(user)) {
      System.out.println(entry.key + " = " + entry.value);
    }
    for (Field field : ReflectUtil.fetchFields(User.class)) {
      Masking masking = field.getAnnotation(Masking.class);
      if (masking != null) {
        System.out.println(field.getName() + " masking: show=" + masking.show() + " character="
            + masking.character() + " left=" + masking.left() + " right=" + masking.right());
      }
    }

    // newObj yields null for a class without a no-argument constructor, which would throw here;
    // User has one.
    System.out.println("newObj: " + ReflectUtil.newObj(User.class).getClass().getSimpleName());

    try {
      DelayQueueExecutor.run("", key -> {}, 100);
    } catch (RuntimeException e) {
      System.out.println("empty key: " + e.getMessage());
    }
  }
}

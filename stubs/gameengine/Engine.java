// Stand-in for the native game engine (libnative): records each native call, answers set values.
package gameengine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Engine
{
    /** One native call: the method's name and its arguments, in order. */
    public static final class Call
    {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args)
        {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString()
        {
            return name + Arrays.deepToString(args);
        }
    }

    private static final List<Call> calls = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> answers = new ConcurrentHashMap<>();

    private Engine()
    {
    }

    static void record(String name, Object... args)
    {
        calls.add(new Call(name, args));
    }

    /** Every call received, in order. */
    public static List<Call> calls()
    {
        return new ArrayList<>(calls);
    }

    /** The calls of one method, in order. */
    public static List<Call> calls(String name)
    {
        List<Call> found = new ArrayList<>();
        for (Call call : calls)
        {
            if (call.name.equals(name))
                found.add(call);
        }
        return found;
    }

    /** Sets what a native method returns from now on (an Integer or a Boolean). */
    public static void answer(String name, Object value)
    {
        answers.put(name, value);
    }

    /** Forgets the calls and the set answers; tests call it first (Robolectric keeps static state between tests). */
    public static void clear()
    {
        calls.clear();
        answers.clear();
    }

    static int intAnswer(String name)
    {
        Object value = answers.get(name);
        return value == null ? 0 : (Integer) value;
    }

    static boolean booleanAnswer(String name)
    {
        Object value = answers.get(name);
        return value != null && (Boolean) value;
    }
}

/*
 * Converts tabular data between three shapes: lists of JavaBeans, lists of maps with one map per
 * row, and a vertical map that holds one array per column under the column name. Bean properties
 * are found through java.beans introspection, read through getters and written through setters,
 * and the property named class is always skipped. Before a bean property is written, its value
 * goes through the to* converter chosen by the property's wrapper type, so strings and mixed
 * numeric types can fill typed properties. sealArray boxes primitive column arrays so they can be
 * indexed as Object[], and unsealArray with its helpers does the reverse. Reflection failures are
 * unwrapped or wrapped into DataException.
 */
package com.java.commons.data;

import com.java.commons.exception.DataException;
import com.java.commons.exception.JavaCommonsException;
import com.java.commons.exception.JavaException;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 间接方式获取数据的类
 * 
 */
public class DataConver
{
    /**
     * Every member is static, so the private constructor keeps the class from being instantiated
     * from outside.
     */
    private DataConver()
    {
    }

    /**
     * 把vo列表转换成Map列表<br>
     * <br>
     * [vo,...] ---> [map,...]
     * 
     * @param voList
     *            vo列表
     * @return Map列表
     */
    public static List toMapList( List voList )
    {
        try
        {
            // One HashMap is built per element, in list order, so result row i always comes from
            // voList element i.
            List mapList = new ArrayList();
            for( int i = 0;i < voList.size();i++ )
            {
                // A null element fails at getClass below with NullPointerException, which the
                // catch wraps in DataException.
                Object vo = voList.get( i );

                Map map = new HashMap();
                // Properties are looked up on the runtime class of each element, so subclass
                // properties are included and elements of different classes each get their own
                // descriptor set.
                BeanInfo bi = Introspector.getBeanInfo( vo.getClass() );
                PropertyDescriptor[] pds = bi.getPropertyDescriptors();
                for( int j = 0;j < pds.length;j++ )
                {
                    String key = pds[j].getName();
                    // 过滤掉class属性
                    if( key.equals( "class" ) )
                        continue;
                    // The getter is called with no arguments, and its result is stored even when
                    // it is null, so every readable property other than class becomes a key.
                    Object value = pds[j].getReadMethod().invoke( vo, null );
                    // 设置key-value
                    map.put( key, value );
                }
                // 添加key-'value map'
                mapList.add( map );
            }
            return mapList;
        }
        catch( Exception e )
        {
            // 检查是否具有调用方法异常
            if( e instanceof InvocationTargetException )
            {
                // Method.invoke wraps an exception thrown by the getter itself in
                // InvocationTargetException; unwrapping it makes the getter's own exception the
                // cause of the DataException.
                throw new DataException( ( (InvocationTargetException)e ).getTargetException() );
            }
            if( e instanceof JavaException )
            {
                // An exception of type JavaException is rethrown as it is, without an extra
                // wrapper.
                throw(JavaException)e;
            }
            // Anything else, such as IntrospectionException from getBeanInfo or
            // IllegalAccessException from invoke, becomes the cause of a new DataException.
            throw new DataException( e );
        }
    }

    /**
     * 把若干个纵向列表放在受管理map里，转换成Map列表<br>
     * <br>
     * map: { [r1a1,r2a1,...], [r1a2,r2a2,....], ...] ---> [map1,map2,...]
     * 
     * 
     * @param verticalMap
     *            纵向列表放在受管理map
     * @return Map列表
     */
    public static List toMapList( Map verticalMap )
    {
        // The row count is set by the first entry the iterator yields: its array creates one map
        // per element, and each later column writes into those maps by index. Example: {a=[1,2],
        // b=[3,4]} gives [{a=1,b=3},{a=2,b=4}], with columns visited in the iteration order of
        // verticalMap.
        List mapList = new ArrayList();
        Iterator iterator = verticalMap.entrySet().iterator();
        //是否第一次执行
        boolean isfirst = true;
        while( iterator.hasNext() )
        {
            // Keys become strings through toString, so a null key throws NullPointerException;
            // this method has no catch, so such exceptions reach the caller unwrapped.
            Map.Entry e = (Map.Entry)iterator.next();
            // key
            String key = e.getKey().toString();
            // value
            Object[] value = (Object[])sealArray( e.getValue() );
            // sealArray boxes a primitive column such as int[] into Integer[]; a value that is not
            // an array fails the Object[] cast with ClassCastException.
            for( int i = 0;i < value.length;i++ )
            {
                Map map = null;
                // 第一次执行时
                if( isfirst )
                {
                    map = new HashMap();
                    // 添加key-'value map'
                    mapList.add( map );
                }
                else
                {
                    // A later column longer than the first makes get(i) throw
                    // IndexOutOfBoundsException; a shorter one simply leaves its key out of the
                    // remaining row maps.
                    map = (Map)mapList.get( i );
                }
                // 设置key-value
                map.put( key, value[i] );
            }
            // Cleared after the first entry whatever its length, so an empty first column leaves
            // the list empty and a later nonempty column then fails at get(0).
            isfirst = false;
        }
        return mapList;
    }

    /**
     * 把若干个纵向列表放在受管理map里，转换成vo列表的快捷方式<br>
     * <br>
     * map: { [r1a1,r2a1,...], [r1a2,r2a2,....], ...] ---> [vo,...]
     * 
     * @param verticalMap
     *            纵向列表放在受管理map
     * @param c
     *            Vo的类
     * @return vo列表
     */
    public static List toBeanList( Map verticalMap, Class c )
    {
        // Delegates with ignoreCase set to true, so map keys match property names regardless of
        // letter case.
        return toBeanList( verticalMap, c, true );
    }

    /**
     * 把若干个纵向列表放在受管理map里，转换成vo列表<br>
     * <br>
     * map: { [r1a1,r2a1,...], [r1a2,r2a2,....], ...] ---> [vo,...]
     * 
     * @param verticalMap
     *            纵向列表放在受管理map
     * @param c
     *            Vo的类
     * @param ignoreCase
     *            表示忽略vo属性名与map中key值的大小写
     * @return vo列表
     */
    public static List toBeanList( Map verticalMap, Class c, boolean ignoreCase )
    {
        try
        {
            List beanList = new ArrayList();
            Iterator iterator = verticalMap.entrySet().iterator();
            // 只考虑带有默认构造函数的Vo
            BeanInfo bi = null;
            // 属性描述对象数组
            PropertyDescriptor pds[] = null;
            //是否第一次执行
            boolean isfirst = true;
            //取得bi与pds变量
            bi = Introspector.getBeanInfo( c );
            // Descriptors are fetched once for class c and reused for every column and every row.
            pds = bi.getPropertyDescriptors();
            while( iterator.hasNext() )
            {
                Map.Entry e = (Map.Entry)iterator.next();
                //取得key
                String key = e.getKey().toString();
                //取得value
                Object[] value = (Object[])sealArray( e.getValue() );

                // value[i] is overwritten in place with its converted form; when the column was
                // already an Object[], sealArray returned that same array, so the caller's array
                // is changed too.
                for( int i = 0;i < value.length;i++ )
                {
                    Object bean = null;
                    //第一次执行时
                    if( isfirst )
                    {
                        // newInstance needs an accessible no-argument constructor; beans are
                        // created only while the first column is read, so that column fixes the
                        // row count exactly as in toMapList(Map).
                        bean = c.newInstance();
                        beanList.add( bean );
                    }
                    else
                    {
                        // A later column longer than the first fails here with
                        // IndexOutOfBoundsException, which the catch wraps in DataException.
                        bean = beanList.get( i );
                    }
                    // A key with no matching property leaves the bean untouched without any error,
                    // unlike toBeanList(List, Class, boolean), which throws for such a key.
                    for( int j = 0;j < pds.length;j++ )
                    {
                        String name = pds[j].getName();
                        if( name.equals( "class" ) )
                            continue;

                        // 忽略vo属性名与map中key值的大小写
                        if( ignoreCase )
                        {
                            // Example: with ignoreCase, key "USERNAME" matches property userName,
                            // but "user_name" does not, since only letter case is ignored.
                            if( !name.equalsIgnoreCase( key ) )
                                continue;
                        }
                        else
                        {
                            if( !name.equals( key ) )
                                continue;
                        }
                        //-- 根据属性类型转换value数据类型

                        String canname = pds[j].getPropertyType().getCanonicalName();
                        // --数工类
                        if( canname.equals( "java.lang.String" ) )
                        {
                            // Any value, a number included, becomes its text through toString;
                            // null stays null.
                            value[i] = toString( value[i] );
                        }
                        else if( canname.equals( "java.lang.Character" ) )
                        {
                            // Takes the first character of a String or of a number's text, so 42
                            // gives '4'.
                            value[i] = toCharacter( value[i] );
                        }
                        // --数值类
                        else if( canname.equals( "java.lang.Integer" ) )
                        {
                            // "12" gives 12 and a Double 2.9 gives 2; a non-numeric String throws
                            // NumberFormatException, which the catch wraps in DataException.
                            value[i] = toInteger( value[i] );
                        }
                        else if( canname.equals( "java.lang.Byte" ) )
                        {
                            // Integer 300 becomes byte 44, since only the low eight bits survive.
                            value[i] = toByte( value[i] );
                        }
                        else if( canname.equals( "java.lang.Long" ) )
                        {
                            value[i] = toLong( value[i] );
                        }
                        else if( canname.equals( "java.lang.Short" ) )
                        {
                            value[i] = toShort( value[i] );
                        }
                        else if( canname.equals( "java.lang.Double" ) )
                        {
                            value[i] = toDouble( value[i] );
                        }
                        else if( canname.equals( "java.lang.Float" ) )
                        {
                            value[i] = toFloat( value[i] );
                        }
                        // --逻辑类
                        else if( canname.equals( "java.lang.Boolean" ) )
                        {
                            // Only String and Boolean are accepted here; a number such as 1 makes
                            // toBoolean throw DataException.
                            value[i] = toBoolean( value[i] );
                        }
                        // -- 大数运算类
                        else if( canname.equals( "java.math.BigDecimal" ) )
                        {
                            // A Double 0.1 becomes BigDecimal 0.1, while a Float 0.1f becomes
                            // 0.10000000149011612, as toBigDecimal widens floats first.
                            value[i] = toBigDecimal( value[i] );
                        }
                        else if( canname.equals( "java.math.BigInteger" ) )
                        {
                            value[i] = toBigInteger( value[i] );
                        }

                        // 取得同名的set方法
                        Method writeMethod = pds[j].getWriteMethod();

                        // Primitive property types (canonical names such as int) match none of the
                        // branches above, so the raw value reaches the setter: Method.invoke
                        // unboxes an Integer for an int parameter but rejects a String or a null,
                        // and that IllegalArgumentException ends up wrapped in DataException.
                        writeMethod.invoke( bean, new Object[]{value[i]} );
                        // Stops after the first matching property, so when two property names
                        // differ only in case and ignoreCase is on, just the first descriptor
                        // returned is set.
                        break;
                    }
                }

                // Cleared after the first column, from then on rows are fetched by index instead
                // of created.
                isfirst = false;
            }
            return beanList;
        }
        catch( Exception e )
        {
            // 分析是否调用方法异常
            if( e instanceof InvocationTargetException )
            {
                throw new DataException( ( (InvocationTargetException)e ).getTargetException() );
            }
            // Exceptions of type JavaCommonsException pass through without a new wrapper;
            // everything else, including NumberFormatException from a converter or
            // InstantiationException from newInstance, becomes the cause of a DataException.
            if( e instanceof JavaCommonsException )
            {
                throw(JavaCommonsException)e;
            }
            throw new DataException( e );
        }
    }

    /**
     * 把Map列表转换成voList的快捷方式<br>
     * <br>
     * [map,...] ---> [vo,...]
     * 
     * @param mapList
     *            Map列表
     * @return vo列表
     */
    public static List toBeanList( List mapList, Class c )
    {
        // Delegates with ignoreCase set to true, so map keys match property names regardless of
        // letter case.
        return toBeanList( mapList, c, true );
    }

    /**
     * 把Map列表转换成voList<br>
     * <br>
     * [map,...] ---> [vo,...]
     * 
     * @param mapList
     *            Map列表
     * @return vo列表
     */
    public static List toBeanList( List mapList, Class c, boolean ignoreCase )
    {

        try
        {
            List beanList = new ArrayList();

            // A null element fails when its entrySet is read, and the catch wraps the
            // NullPointerException in DataException.
            for( int i = 0;i < mapList.size();i++ )
            {
                Map map = (Map)mapList.get( i );

                // A new bean per map is created before any key is read, so an empty map still
                // yields a bean holding its default values.
                Object bean = c.newInstance();

                //只考虑带有默认构造函数的Vo
                BeanInfo bi = Introspector.getBeanInfo( c );

                //属性描述对象数组
                PropertyDescriptor[] pds = bi.getPropertyDescriptors();

                // Each entry of the row map must match a writable property; setters run in the
                // map's own iteration order.
                Iterator iterator = map.entrySet().iterator();
                while( iterator.hasNext() )
                {
                    Map.Entry e = (Map.Entry)iterator.next();

                    //取得key
                    String key = e.getKey().toString();

                    //取得value
                    Object value = e.getValue();

                    // 取得设置vo属性的方法method
                    Method writeMethod = null;

                    // The labeled break leaves the descriptor loop as soon as the matching
                    // property is found, with writeMethod set and value already converted.
                    check:
                    for( int j = 0;j < pds.length;j++ )
                    {
                        String name = pds[j].getName();

                        //过滤掉class属性
                        if( name.equals( "class" ) )
                            continue;

                        // 忽略vo属性名与map中key值的大小写
                        if( ignoreCase )
                        {
                            if( !name.equalsIgnoreCase( key ) )
                                continue;
                        }
                        else
                        {
                            if( !name.equals( key ) )
                                continue;
                        }

                        // 取得同名的set方法
                        writeMethod = pds[j].getWriteMethod();

                        //-- 根据属性类型转换value数据类型

                        String canname = pds[j].getPropertyType().getCanonicalName();
                        // -- 数工类
                        if( canname.equals( "java.lang.String" ) )
                        {
                            // Conversions mirror toBeanList(Map, Class, boolean): a number becomes
                            // its text, a string is parsed, and primitive property types fall
                            // through unconverted to Method.invoke.
                            value = toString( value );
                        }
                        else if( canname.equals( "java.lang.Character" ) )
                        {
                            value = toCharacter( value );
                        }
                        // --数值类
                        else if( canname.equals( "java.lang.Integer" ) )
                        {
                            value = toInteger( value );
                        }
                        else if( canname.equals( "java.lang.Byte" ) )
                        {
                            value = toByte( value );
                        }
                        else if( canname.equals( "java.lang.Long" ) )
                        {
                            value = toLong( value );
                        }
                        else if( canname.equals( "java.lang.Short" ) )
                        {
                            value = toShort( value );
                        }
                        else if( canname.equals( "java.lang.Double" ) )
                        {
                            value = toDouble( value );
                        }
                        else if( canname.equals( "java.lang.Float" ) )
                        {
                            value = toFloat( value );
                        }
                        // --逻辑类
                        else if( canname.equals( "java.lang.Boolean" ) )
                        {
                            value = toBoolean( value );
                        }
                        // -- 大数运算类
                        else if( canname.equals( "java.math.BigDecimal" ) )
                        {
                            value = toBigDecimal( value );
                        }
                        else if( canname.equals( "java.math.BigInteger" ) )
                        {
                            value = toBigInteger( value );
                        }

                        break check;
                    }

                    // 属性找不到
                    if( writeMethod == null )
                    {
                        // Raised both when no property matches the key and when the matching
                        // property has no setter, since getWriteMethod then returns null; the
                        // catch below treats it like any other exception.
                        throw new DataException( new StringBuffer().append( c.getCanonicalName() ).append( "没有找到映射属性:" )
                                                                   .append( "\"" ).append( key ).append( "\"" )
                                                                   .toString() );
                    }

                    // 设置vo属性值
                    writeMethod.invoke( bean, new Object[]{value} );
                }

                // voList添加vo
                beanList.add( bean );
            }

            return beanList;
        }
        catch( Exception e )
        {
            // 分析是否调用方法异常
            if( e instanceof InvocationTargetException )
            {
                // A setter's own exception is unwrapped from InvocationTargetException and becomes
                // the cause of the DataException.
                throw new DataException( ( (InvocationTargetException)e ).getTargetException() );
            }
            if( e instanceof JavaCommonsException )
            {
                // Exceptions of type JavaCommonsException pass through as they are; all others are
                // wrapped in a new DataException.
                throw(JavaCommonsException)e;
            }
            throw new DataException( e );
        }
    }

    /**
     * 把vo列表转换成若干个纵向列表放在受管理map里<br>
     * <br>
     * [vo,...] ---> map: { [r1a1,r2a1,...], [r1a2,r2a2,....], ...]
     * 
     * @param list
     *            vo或Map列表
     * @return 若干个纵向列表放在受管理map
     */
    public static Map toVerticalMap( List list )
    {
        try
        {
            // Each column array has one slot per list element, and slot i holds the value from
            // element i; elements may be maps or beans and may be mixed.
            Map verticalMap = new HashMap();
            // 行数
            int length = list.size();

            //是否第一次执行
            boolean isfirst = true;

            for( int i = 0;i < list.size();i++ )
            {
                Object obj = list.get( i );

                // Maps contribute their entries directly, beans their readable properties except
                // class.
                if( obj instanceof Map )
                {
                    Map map = (Map)obj;

                    Iterator iterator = map.entrySet().iterator();
                    while( iterator.hasNext() )
                    {
                        // Only the first element creates column arrays. A later element with a key
                        // the first lacked finds no array, and arr[i] throws NullPointerException,
                        // wrapped in DataException; a key a later element lacks keeps null in its
                        // slot. Example: [{a=1,b=2},{a=3}] gives {a=[1,3], b=[2,null]}.
                        Map.Entry e = (Map.Entry)iterator.next();

                        //取得key
                        String key = e.getKey().toString();

                        //取得value
                        Object value = e.getValue();

                        //取得纵向数组
                        Object[] arr = null;

                        //第一次执行时
                        if( isfirst )
                        {
                            //创建arr
                            arr = new Object[length];
                            //verticalMap添加一行--
                            verticalMap.put( key, arr );
                        }
                        else
                        {
                            //取得arr
                            arr = (Object[])verticalMap.get( key );
                        }

                        //设置arr
                        arr[i] = value;
                    }
                }
                else
                {
                    // A null element lands in this branch and fails at getClass; the catch wraps
                    // the NullPointerException.
                    BeanInfo bi = Introspector.getBeanInfo( obj.getClass() );
                    //属性数组
                    PropertyDescriptor[] pds = bi.getPropertyDescriptors();
                    // The same rule as in the map branch holds: the property names of the first
                    // element fix the columns.
                    for( int j = 0;j < pds.length;j++ )
                    {
                        String name = pds[j].getName();
                        //过滤掉class属性
                        if( name.equals( "class" ) )
                            continue;

                        //取得value
                        Object value = pds[j].getReadMethod().invoke( obj, null );

                        //取得纵向数组
                        Object[] arr = null;

                        //第一次执行时
                        if( isfirst )
                        {
                            //创建arr
                            arr = new Object[length];
                            //verticalMap添加一行--
                            verticalMap.put( name, arr );
                        }
                        else
                        {
                            //取得arr
                            arr = (Object[])verticalMap.get( name );
                        }

                        //设置arr
                        arr[i] = value;
                    }
                }
                // Cleared after element 0, so an empty list returns an empty map and the first
                // element decides every column.
                isfirst = false;
            }
            return verticalMap;
        }
        catch( Exception e )
        {
            // 分析是否调用方法异常
            if( e instanceof InvocationTargetException )
            {
                // A getter's own exception is unwrapped from InvocationTargetException before it
                // is wrapped in DataException.
                throw new DataException( ( (InvocationTargetException)e ).getTargetException() );
            }
            if( e instanceof JavaCommonsException )
            {
                // Exceptions of type JavaCommonsException are rethrown as they are; others become
                // the cause of a new DataException.
                throw(JavaCommonsException)e;
            }
            throw new DataException( e );
        }
    }

    /**
     * 密封数组<br>
     * 把基本类的数组简单地转换成相应的包装类数组<br>
     * 提供此方法的目的在于把基本类的数组应用于泛形数组中
     * 
     * @param obj
     *            作为数组参数，但不仅仅接受Object数组，也接受任何基本类型的数组
     * @return 包装类的数组<br>
     *         密封数组
     */
    public static Object sealArray( Object obj )
    {

        // Only the eight primitive array types are boxed; an Object[] or any other value, null
        // included, is returned as the same reference, not a copy.
        if( obj instanceof int[] )
        {
            return sealIntArray( (int[])obj );
        }
        if( obj instanceof byte[] )
        {
            return sealByteArray( (byte[])obj );
        }
        if( obj instanceof char[] )
        {
            return sealCharArray( (char[])obj );
        }
        if( obj instanceof boolean[] )
        {
            return sealBooleanArray( (boolean[])obj );
        }
        if( obj instanceof double[] )
        {
            return sealDoubleArray( (double[])obj );
        }
        if( obj instanceof float[] )
        {
            return sealFloatArray( (float[])obj );
        }
        if( obj instanceof long[] )
        {
            return sealLongArray( (long[])obj );
        }
        if( obj instanceof short[] )
        {
            return sealShortArray( (short[])obj );
        }
        return obj;
    }

    /**
     * 密封数组<br>
     * 把int数组简单地转换成Integer数组<br>
     * 
     * @param arr
     *            int[]
     * @return Integer[]<br>
     *         密封数组
     */
    public static Integer[] sealIntArray( int[] arr )
    {
        // The result has the same length; an empty array gives an empty array, and a null array
        // throws NullPointerException at arr.length, as in every seal and unseal helper.
        Integer[] sealarr = new Integer[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            // new Integer always allocates a distinct object, so the boxed values never share
            // instances with other Integer objects.
            sealarr[i] = new Integer( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把byte数组简单地转换成Byte数组<br>
     * 
     * @param arr
     *            byte[]
     * @return Byte[]<br>
     *         密封数组
     */
    public static Byte[] sealByteArray( byte[] arr )
    {
        Byte[] sealarr = new Byte[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            // Each byte keeps its sign: -1 becomes Byte -1, not 255.
            sealarr[i] = new Byte( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把char数组简单地转换成Character数组<br>
     * 
     * @param arr
     *            char[]
     * @return Character[]<br>
     *         密封数组
     */
    public static Character[] sealCharArray( char[] arr )
    {
        Character[] sealarr = new Character[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            // Each char is boxed as it is, with no change to its code.
            sealarr[i] = new Character( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把boolean数组简单地转换成Boolean数组<br>
     * 
     * @param arr
     *            boolean[]
     * @return Boolean[]<br>
     *         密封数组
     */
    public static Boolean[] sealBooleanArray( boolean[] arr )
    {
        Boolean[] sealarr = new Boolean[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            sealarr[i] = new Boolean( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把double数组简单地转换成Double数组<br>
     * 
     * @param arr
     *            double[]
     * @return Double[]<br>
     *         密封数组
     */
    public static Double[] sealDoubleArray( double[] arr )
    {
        Double[] sealarr = new Double[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            sealarr[i] = new Double( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把float数组简单地转换成Float数组<br>
     * 
     * @param arr
     *            float[]
     * @return Float[]<br>
     *         密封数组
     */
    public static Float[] sealFloatArray( float[] arr )
    {
        Float[] sealarr = new Float[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            sealarr[i] = new Float( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把long数组简单地转换成Long数组<br>
     * 
     * @param arr
     *            long[]
     * @return Long[]<br>
     *         密封数组
     */
    public static Long[] sealLongArray( long[] arr )
    {
        Long[] sealarr = new Long[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            sealarr[i] = new Long( arr[i] );
        }
        return sealarr;
    }

    /**
     * 密封数组<br>
     * 把short数组简单地转换成Short数组<br>
     * 
     * @param arr
     *            short[]
     * @return Short[]密封数组
     */
    public static Short[] sealShortArray( short[] arr )
    {
        Short[] sealarr = new Short[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            sealarr[i] = new Short( arr[i] );
        }
        return sealarr;
    }

    // ---------------------------------------------------------------------------

    /**
     * 拆封数组<br>
     * 把包装类的数组简单地转换成相应的基本类数组
     * 
     * @param obj
     *            作为数组参数，但不仅仅接受Object数组，也接受任何包装类型的数组
     * @return 基本类的数组<br>
     *         拆封数组
     */
    public static Object unsealArray( Object obj )
    {
        // Matching is by exact runtime array type, so an Object[] that happens to hold Integers is
        // returned unchanged instead of becoming int[].
        if( obj instanceof Integer[] )
        {
            return unsealIntArray( (Integer[])obj );
        }
        if( obj instanceof Byte[] )
        {
            return unsealByteArray( (Byte[])obj );
        }
        if( obj instanceof Character[] )
        {
            return unsealCharArray( (Character[])obj );
        }
        if( obj instanceof Boolean[] )
        {
            return unsealBooleanArray( (Boolean[])obj );
        }
        if( obj instanceof Double[] )
        {
            return unsealDoubleArray( (Double[])obj );
        }
        if( obj instanceof Float[] )
        {
            return unsealFloatArray( (Float[])obj );
        }
        if( obj instanceof Long[] )
        {
            return unsealLongArray( (Long[])obj );
        }
        if( obj instanceof Short[] )
        {
            return unsealShortArray( (Short[])obj );
        }
        return obj;
    }

    /**
     * 拆封数组 <br>
     * 把Integer数组简单地转换成相应的int数组 <br>
     * 
     * @param arr
     *            Integer[]
     * @return int[]<br>
     *         拆封数组
     */
    public static int[] unsealIntArray( Integer[] arr )
    {
        int[] unarr = new int[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            // A null element throws NullPointerException at intValue, since a primitive slot
            // cannot hold null; every unseal helper behaves this way.
            unarr[i] = arr[i].intValue();
        }
        return unarr;
    }

    /**
     * 拆封数组 <br>
     * 把Byte数组简单地转换成相应的byte数组 <br>
     * 
     * @param arr
     *            Byte[]
     * @return byte[]<br>
     *         拆封数组
     */
    public static byte[] unsealByteArray( Byte[] arr )
    {
        byte[] unarr = new byte[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].byteValue();
        }
        return unarr;
    }

    /**
     * 拆封数组<br>
     * 把Character数组简单地转换成相应的char数组<br>
     * 
     * @param arr
     *            Character[]
     * @return char[]拆封数组
     */
    public static char[] unsealCharArray( Character[] arr )
    {
        char[] unarr = new char[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].charValue();
        }
        return unarr;
    }

    /**
     * 拆封数组 <br>
     * 把Boolean数组简单地转换成相应的boolean数组 <br>
     * 
     * @param arr
     *            Boolean[]
     * @return boolean[]<br>
     *         拆封数组
     */
    public static boolean[] unsealBooleanArray( Boolean[] arr )
    {
        boolean[] unarr = new boolean[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].booleanValue();
        }
        return unarr;
    }

    /**
     * 拆封数组<br>
     * 把Double数组简单地转换成相应的double数组<br>
     * 
     * @param arr
     *            Double[]
     * @return double[]拆封数组
     */
    public static double[] unsealDoubleArray( Double[] arr )
    {
        double[] unarr = new double[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].doubleValue();
        }
        return unarr;
    }

    /**
     * 拆封数组<br>
     * 把Float数组简单地转换成相应的float数组<br>
     * 
     * @param arr
     *            Float[]
     * @return float[]拆封数组
     */
    public static float[] unsealFloatArray( Float[] arr )
    {
        float[] unarr = new float[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].floatValue();
        }
        return unarr;
    }

    /**
     * 拆封数组<br>
     * 把Long数组简单地转换成相应的long数组<br>
     * 
     * @param arr
     *            Long[]
     * @return long[]拆封数组
     */
    public static long[] unsealLongArray( Long[] arr )
    {
        long[] unarr = new long[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].longValue();
        }
        return unarr;
    }

    /**
     * 拆封数组<br>
     * 把Short数组简单地转换成相应的short数组<br>
     * 
     * @param arr
     *            Short[]
     * @return short[]<br>
     *         拆封数组
     */
    public static short[] unsealShortArray( Short[] arr )
    {
        short[] unarr = new short[arr.length];
        for( int i = 0;i < arr.length;i++ )
        {
            unarr[i] = arr[i].shortValue();
        }
        return unarr;
    }

    /**
     * 参数转换成String<br>
     * 对null不做转换
     * 
     * @param data
     *            参数
     * @return 处理好的String
     */
    public static String toString( Object data )
    {
        // Example: Integer 12 gives "12", a String is returned as the same object, and null stays
        // null rather than becoming "null".
        return ( data == null ) ? null : ( data instanceof String ) ? (String)data : String.valueOf( data );
    }

    /**
     * 转换成Character<br>
     * 
     * @param data
     *            输入字符参数，其它数值数据类型取其字符串形式的第一个字符,对null不做转换。
     * @return Character数据类型
     */
    public static Character toCharacter( Object data )
    {
        // null gives null; an empty String makes charAt(0) below throw
        // StringIndexOutOfBoundsException instead of DataException.
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return ( (String)data ).charAt( 0 );

        // 如果是字符
        if( data instanceof Character )
        {
            return (Character)data;
        }
        // 如果是数字型
        if( data instanceof Integer )
        {
            // Numbers give the first character of their decimal text: -5 gives '-', and a Double
            // 3.14 gives '3'.
            return ( (Integer)data ).toString().charAt( 0 );
        }
        if( data instanceof Byte )
        {
            return ( (Byte)data ).toString().charAt( 0 );
        }
        if( data instanceof Long )
        {
            return ( (Long)data ).toString().charAt( 0 );
        }
        if( data instanceof Short )
        {
            return ( (Short)data ).toString().charAt( 0 );
        }
        if( data instanceof Double )
        {
            return ( (Double)data ).toString().charAt( 0 );
        }
        if( data instanceof Float )
        {
            return ( (Float)data ).toString().charAt( 0 );
        }
        if( data instanceof BigDecimal )
        {
            // BigDecimal text may use exponent form, yet its first character is still a sign or
            // digit: new BigDecimal("1E+3") gives '1'.
            return ( (BigDecimal)data ).toString().charAt( 0 );
        }
        if( data instanceof BigInteger )
        {
            return ( (BigInteger)data ).toString().charAt( 0 );
        }

        // Any other type, Boolean included, is rejected with a message naming the runtime class
        // and the value.
        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Integer<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return Integer数据类型
     */
    public static Integer toInteger( Object data )
    {
        // null gives null; Strings must hold an integer in int range, so "12" gives 12 while "1.5"
        // or "3000000000" throw NumberFormatException.
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Integer.valueOf( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            // A Character is parsed as a digit, not taken as its character code: '7' gives 7,
            // while 'a' throws NumberFormatException.
            return Integer.valueOf( ( (Character)data ).toString() );
        }
        // 如果是数字型
        if( data instanceof Integer )
        {
            return (Integer)data;
        }
        if( data instanceof Byte )
        {
            return ( (Byte)data ).intValue();
        }
        if( data instanceof Long )
        {
            // Long keeps only its low 32 bits: 4294967297L gives 1.
            return ( (Long)data ).intValue();
        }
        if( data instanceof Short )
        {
            return ( (Short)data ).intValue();
        }
        if( data instanceof Double )
        {
            // Double and Float cut the fraction toward zero and clamp at the int limits: 2.9 gives
            // 2, 1e10 gives Integer.MAX_VALUE.
            return ( (Double)data ).intValue();
        }
        if( data instanceof Float )
        {
            return ( (Float)data ).intValue();
        }
        if( data instanceof BigDecimal )
        {
            // BigDecimal drops the fraction, then keeps the low 32 bits in the same way as Long.
            return ( (BigDecimal)data ).intValue();
        }
        if( data instanceof BigInteger )
        {
            return ( (BigInteger)data ).intValue();
        }

        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Byte<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return Byte数据类型
     */
    public static Byte toByte( Object data )
    {
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Byte.valueOf( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            return Byte.valueOf( ( (Character)data ).toString() );
        }
        // 数字数据
        if( data instanceof Integer )
        {
            // Integers keep only the low eight bits: 300 gives 44 (300 - 256), whereas the String
            // "300" fails parsing with NumberFormatException.
            return ( (Integer)data ).byteValue();
        }
        if( data instanceof Byte )
        {
            return (Byte)data;
        }
        if( data instanceof Long )
        {
            return ( (Long)data ).byteValue();
        }
        if( data instanceof Short )
        {
            return ( (Short)data ).byteValue();
        }
        if( data instanceof Double )
        {
            // Double and Float are first cut to int and then to the low eight bits: 300.7 gives
            // 300, then 44.
            return ( (Double)data ).byteValue();
        }
        if( data instanceof Float )
        {
            return ( (Float)data ).byteValue();
        }
        if( data instanceof BigDecimal )
        {
            return ( (BigDecimal)data ).byteValue();
        }
        if( data instanceof BigInteger )
        {
            return ( (BigInteger)data ).byteValue();
        }

        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Long<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return Long数据类型
     */
    public static Long toLong( Object data )
    {
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Long.valueOf( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            return Long.valueOf( ( (Character)data ).toString() );
        }
        // 数字数据
        if( data instanceof Integer )
        {
            // Integer, Byte and Short widen to long without any loss.
            return (long)( (Integer)data ).intValue();
        }
        if( data instanceof Byte )
        {
            return (long)( (Byte)data ).byteValue();
        }
        if( data instanceof Long )
        {
            return (Long)data;
        }
        if( data instanceof Short )
        {
            return (long)( (Short)data ).shortValue();
        }
        if( data instanceof Double )
        {
            // Fractions are cut toward zero, and values beyond the long range clamp to
            // Long.MIN_VALUE or Long.MAX_VALUE.
            return ( (Double)data ).longValue();
        }
        if( data instanceof Float )
        {
            return ( (Float)data ).longValue();
        }
        if( data instanceof BigDecimal )
        {
            return ( (BigDecimal)data ).longValue();
        }
        if( data instanceof BigInteger )
        {
            // BigInteger keeps its low 64 bits, so values outside the long range wrap around.
            return ( (BigInteger)data ).longValue();
        }

        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Short<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return Short数据类型
     */
    public static Short toShort( Object data )
    {
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Short.valueOf( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            return Short.valueOf( ( (Character)data ).toString() );
        }
        // 数字数据
        if( data instanceof Integer )
        {
            // Integer 70000 gives 4464, the low 16 bits (70000 - 65536).
            return ( (Integer)data ).shortValue();
        }
        if( data instanceof Byte )
        {
            return ( (Byte)data ).shortValue();
        }
        if( data instanceof Long )
        {
            return ( (Long)data ).shortValue();
        }
        if( data instanceof Short )
        {
            return (Short)data;
        }
        if( data instanceof Double )
        {
            // Double and Float are cut to int first and then to the low 16 bits.
            return ( (Double)data ).shortValue();
        }
        if( data instanceof Float )
        {
            return ( (Float)data ).shortValue();
        }
        if( data instanceof BigDecimal )
        {
            return ( (BigDecimal)data ).shortValue();
        }
        if( data instanceof BigInteger )
        {
            return ( (BigInteger)data ).shortValue();
        }

        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Double<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return Double数据类型
     */

    public static Double toDouble( Object data )
    {
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Double.valueOf( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            // A Character is parsed as a digit: '5' gives 5.0.
            return Double.valueOf( ( (Character)data ).toString() );
        }
        // 数字数据
        if( data instanceof Integer )
        {
            return (double)( (Integer)data ).intValue();
        }
        if( data instanceof Byte )
        {
            return (double)( (Byte)data ).byteValue();
        }
        if( data instanceof Long )
        {
            // Long values beyond 2^53 may round: 9007199254740993L gives 9007199254740992.0.
            return (double)( (Long)data ).longValue();
        }
        if( data instanceof Short )
        {
            return (double)( (Short)data ).shortValue();
        }
        if( data instanceof Double )
        {
            return (Double)data;
        }
        if( data instanceof Float )
        {
            // Float widens exactly, exposing its binary value: 0.1f gives 0.10000000149011612.
            return (double)( (Float)data ).floatValue();
        }
        if( data instanceof BigDecimal )
        {
            return ( (BigDecimal)data ).doubleValue();
        }
        if( data instanceof BigInteger )
        {
            return ( (BigInteger)data ).doubleValue();
        }

        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Float<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return Float数据类型
     */
    public static Float toFloat( Object data )
    {
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Float.valueOf( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            return Float.valueOf( ( (Character)data ).toString() );
        }
        // 数字数据
        if( data instanceof Integer )
        {
            // Integers beyond 2^24 may round: 16777217 gives 16777216.0f.
            return (float)( (Integer)data ).intValue();
        }
        if( data instanceof Byte )
        {
            return (float)( (Byte)data ).byteValue();
        }
        if( data instanceof Long )
        {
            return (float)( (Long)data ).longValue();
        }
        if( data instanceof Short )
        {
            return (float)( (Short)data ).shortValue();
        }
        if( data instanceof Double )
        {
            // Doubles beyond the float range become infinity: 1e40 gives Infinity.
            return ( (Double)data ).floatValue();
        }
        if( data instanceof Float )
        {
            return (Float)data;
        }
        if( data instanceof BigDecimal )
        {
            return ( (BigDecimal)data ).floatValue();
        }
        if( data instanceof BigInteger )
        {
            return ( (BigInteger)data ).floatValue();
        }

        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成Boolean<br>
     * 
     * @param data
     *            true的字符串为"true"(字母不区分大小写)，其它的为false。对null不做转换
     * @return Boolean数据类型
     */
    public static Boolean toBoolean( Object data )
    {
        // Boolean.valueOf yields true only for "true" in any letter case: "TRUE" gives true, while
        // "yes" or "1" give false.
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return Boolean.valueOf( (String)data );

        // 如果是逻辑数据型
        if( data instanceof Boolean )
            return (Boolean)data;

        // Numbers are not accepted here: Integer 1 is rejected, unlike in the numeric converters.
        throw new DataException( new StringBuffer().append( "is not BooleanType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成BigDecimal<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return BigDecimal数据类型
     */
    public static BigDecimal toBigDecimal( Object data )
    {
        // Strings follow BigDecimal's own grammar, so "1e3" gives 1E+3 and "abc" throws
        // NumberFormatException.
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return new BigDecimal( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            // A Character is parsed as a digit: '5' gives 5.
            return new BigDecimal( ( (Character)data ).toString() );
        }

        // 数字数据
        if( data instanceof Integer )
        {
            return BigDecimal.valueOf( (long)( (Integer)data ).intValue() );
        }
        if( data instanceof Byte )
        {
            return BigDecimal.valueOf( (long)( (Byte)data ).byteValue() );
        }
        if( data instanceof Long )
        {
            return BigDecimal.valueOf( ( (Long)data ).longValue() );
        }
        if( data instanceof Short )
        {
            return BigDecimal.valueOf( (long)( (Short)data ).shortValue() );
        }
        if( data instanceof Double )
        {
            // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 gives exactly 0.1
            // rather than its long binary expansion.
            return BigDecimal.valueOf( ( (Double)data ).doubleValue() );
        }
        if( data instanceof Float )
        {
            // Float widens to double first, so 0.1f gives 0.10000000149011612.
            return BigDecimal.valueOf( (double)( (Float)data ).floatValue() );
        }
        if( data instanceof BigDecimal )
        {
            return (BigDecimal)data;
        }
        if( data instanceof BigInteger )
        {
            // A BigInteger converts exactly, with scale 0: every digit is kept.
            return new BigDecimal( (BigInteger)data );
        }

        // Boolean and any other type end here with DataException.
        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }

    /**
     * 转换成BigInteger<br>
     * 
     * @param data
     *            输入数字参数，字符型数据必须是可解析的数字字符串。对null不做转换
     * @return BigInteger数据类型
     */
    public static BigInteger toBigInteger( Object data )
    {
        // Strings must be whole numbers of any length: "123456789012345678901" works, while "12.5"
        // throws NumberFormatException.
        if( data == null )
            return null;

        // 如果是字符型
        if( data instanceof String )
            return new BigInteger( (String)data );

        // 如果是字符
        if( data instanceof Character )
        {
            return new BigInteger( ( (Character)data ).toString() );
        }

        // 数字数据
        if( data instanceof Integer )
        {
            // Integer, Byte, Short and Long convert exactly through long.
            return BigInteger.valueOf( (long)( (Integer)data ).intValue() );
        }
        if( data instanceof Byte )
        {
            return BigInteger.valueOf( (long)( (Byte)data ).byteValue() );
        }
        if( data instanceof Long )
        {
            return BigInteger.valueOf( ( (Long)data ).longValue() );
        }
        if( data instanceof Short )
        {
            return BigInteger.valueOf( (long)( (Short)data ).shortValue() );
        }
        if( data instanceof Double )
        {
            // Double and Float pass through long. Fractions are cut toward zero, so 2.9 becomes 2
            // and -2.9 becomes -2. A double above the long range clamps to Long.MAX_VALUE, and NaN
            // becomes 0.
            return BigInteger.valueOf( ( ( (Double)data ).longValue() ) );
        }
        if( data instanceof Float )
        {
            return BigInteger.valueOf( ( ( (Float)data ).longValue() ) );
        }
        if( data instanceof BigDecimal )
        {
            // The whole part is kept exactly, also outside the long range; the fraction is cut
            // toward zero.
            return ( (BigDecimal)data ).toBigInteger();
        }
        if( data instanceof BigInteger )
        {
            return (BigInteger)data;
        }

        // Boolean and any other unlisted type end here with DataException.
        throw new DataException( new StringBuffer().append( "is not BaseClassType for input '" )
                                                   .append( data.getClass().getCanonicalName() ).append( "':'" )
                                                   .append( data ).append( "' " ).toString() );
    }
}

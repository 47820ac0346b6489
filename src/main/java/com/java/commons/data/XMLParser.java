/*
 * Converts Java object graphs to and from a small XML format. For writing, parse(Object) builds a
 * dom4j Document whose root is "object", and the recursive parseObject(Object, Element, String)
 * gives each element an optional name, a type and, for scalars, a value attribute. Containers get
 * one "property" child per map entry, array or list item, or readable bean property. For reading,
 * the public parseXML overloads load text, a file or a stream with a reader that loads no external
 * entities or DTDs, parse(Document) checks the root, and parseXML(Element) rebuilds each value
 * from its type attribute. Plain type names are matched to the TYPE_ constants by their position
 * in TYPES through getTypeValue.
 */
package com.java.commons.data;

import com.java.commons.bean.Bean;
import com.java.commons.exception.XMLException;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * <p>
 * xml解析类
 * </p>
 */
public class XMLParser {

    /**
     * Comma-delimited type names. Each name is searched for with a comma on both sides, so one
     * name can never match inside another. The position of its leading comma is the key that the
     * TYPE_ constants hold.
     */
    private static final String TYPES = ",Object,Bean,Map,List,Integer,Long,Byte,Short,Float,Double,Character,Boolean,BigDecimal,BigInteger,String,";

    /**
     * All members are static, and the private constructor keeps the class from being instantiated.
     */
    private XMLParser() {

    }

    /**
     * 将对象解析成xml
     * 
     * @param object 要解析的对象
     * @return 串 解析成功后的xml串
     * @exception XMLException 解析错误
     */
    public static String parseObject(Object object) throws XMLException {
        // Unlike the stream overload, this returns compact text with no pretty-printing.
        try {
            Document doc = parse(object);
            return doc.asXML();
        } catch (Exception e) {
            // An XMLException thrown further down is passed on as is rather than wrapped twice.
            // Any other failure, such as a reflective error while reading bean properties, is
            // wrapped in a new XMLException.
            throw (e instanceof XMLException) ? (XMLException) e : new XMLException(e);
        }
    }

    /**
     * 将对象解析成xml,并输出到文件
     * 
     * @param output 生成xml的文件
     * @param object 要解析的对象
     * @exception XMLException 解析错误
     */
    public static void parseObject(File output, Object object) throws XMLException {
        // The stream opened here is closed by the OutputStream overload, also when writing fails.
        // Because FileOutputStream is opened without append, an existing file is overwritten.
        try {
            parseObject(new FileOutputStream(output), object);
        } catch (Exception e) {
            throw (e instanceof XMLException) ? (XMLException) e : new XMLException(e);
        }
    }

    /**
     * 将对象解析成xml,并输出到输出流
     * 
     * @param output 输出流
     * @param object 要解析的对象
     * @exception XMLException 解析错误
     */
    public static void parseObject(OutputStream output, Object object) throws XMLException {
        try {
            OutputFormat of = null;
            BufferedOutputStream bos = null;
            XMLWriter xw = null;
            try {
                bos = new BufferedOutputStream(output);
                // Built inside the try, so the stream is closed also when building fails.
                Document doc = parse(object);
                // This writes indented output with line breaks, so the children come with
                // whitespace text nodes; the readers skip these by testing for Element.
                of = OutputFormat.createPrettyPrint();
                xw = new XMLWriter(bos, of);
                xw.write(doc);
            } finally {
                // The writer is closed before the buffered stream so that its pending output is
                // flushed first. Closing bos also closes the caller's output, which must not be
                // used afterwards.
                if (xw != null) {
                    xw.close();
                }
                if (bos != null) {
                    bos.close();
                }
            }
        } catch (Exception e) {
            throw (e instanceof XMLException) ? (XMLException) e : new XMLException(e);
        }
    }

    /**
     * 将对象解析成dom4j的Document
     * 
     * @param obj 要解析的对象
     * @return Document 解析后的Document
     * @throws Exception
     */
    private static Document parse(Object obj) throws Exception {
        Document doc = DocumentHelper.createDocument();
        // The root is named "object", which parse(Document) requires on reading. It gets no name
        // attribute because parentName is null here.
        Element root = doc.addElement("object");
        parseObject(obj, root, null);
        return doc;
    }

    /**
     * 将自定义的类型解析成其二维平面描述
     * 
     * @param obj 要解析的对象
     * @param parent 当前元素所属的父元素,它是一个dom4j的Element对象
     * @param parentName 当前元素的名称
     * @exception Exception
     */
    private static void parseObject(Object obj, Element parent, String parentName) throws Exception {
        // An empty name is not written, so an empty map key is lost on the way back.
        if (parentName != null && parentName.length() > 0) {
            parent.addAttribute("name", parentName);
        }

        // A null value gets at most a name and no type attribute, and parseXML(Element) turns a
        // missing type back into null.
        if (obj == null) {
            return;
        } else if (obj instanceof Map) {
            parent.addAttribute("type", "Map");
            parseMap((Map) obj, parent);
        } else if (obj instanceof Object[]) {
            parent.addAttribute("type", "Array:Object");
            parseArray((Object[]) obj, parent);
        } else if (obj instanceof List) {
            parent.addAttribute("type", "List");
            parseList((List) obj, parent);
        } else if (obj instanceof Bean) {
            // The full class name follows "Bean:" so that parseBeanXML can load and instantiate
            // the same class.
            parent.addAttribute("type", new StringBuffer("Bean:").append(obj.getClass().getName()).toString());
            parseBean((Bean) obj, parent);
        } else if (obj instanceof int[]) {
            parent.addAttribute("type", "Array:Integer");
            parseArray(DataConver.sealIntArray((int[]) obj), parent);
        } else if (obj instanceof long[]) {
            parent.addAttribute("type", "Array:Long");
            parseArray(DataConver.sealLongArray((long[]) obj), parent);
        } else if (obj instanceof byte[]) {
            parent.addAttribute("type", "Array:Byte");
            parseArray(DataConver.sealByteArray((byte[]) obj), parent);
        } else if (obj instanceof short[]) {
            parent.addAttribute("type", "Array:Short");
            parseArray(DataConver.sealShortArray((short[]) obj), parent);
        } else if (obj instanceof float[]) {
            parent.addAttribute("type", "Array:Float");
            parseArray(DataConver.sealFloatArray((float[]) obj), parent);
        } else if (obj instanceof double[]) {
            parent.addAttribute("type", "Array:Double");
            parseArray(DataConver.sealDoubleArray((double[]) obj), parent);
        } else if (obj instanceof char[]) {
            parent.addAttribute("type", "Array:Character");
            parseArray(DataConver.sealCharArray((char[]) obj), parent);
        } else if (obj instanceof boolean[]) {
            parent.addAttribute("type", "Array:Boolean");
            parseArray(DataConver.sealBooleanArray((boolean[]) obj), parent);
        } else if (obj instanceof Integer) {
            // Each scalar is stored as its toString() text and is read back with the matching
            // valueOf or constructor.
            parent.addAttribute("type", "Integer");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof Long) {
            parent.addAttribute("type", "Long");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof Byte) {
            parent.addAttribute("type", "Byte");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof Short) {
            parent.addAttribute("type", "Short");
            parent.addAttribute("value", obj.toString());

        } else if (obj instanceof Float) {
            parent.addAttribute("type", "Float");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof Double) {
            parent.addAttribute("type", "Double");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof Character) {
            parent.addAttribute("type", "Character");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof Boolean) {
            parent.addAttribute("type", "Boolean");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof BigDecimal) {
            parent.addAttribute("type", "BigDecimal");
            parent.addAttribute("value", obj.toString());
        } else if (obj instanceof BigInteger) {
            parent.addAttribute("type", "BigInteger");
            parent.addAttribute("value", obj.toString());
        } else {
            // String
            parent.addAttribute("type", "String");
            parent.addAttribute("value", obj.toString());
        }
    }

    /**
     * Document解析
     * 
     * @param parent 父元素
     * @return Object 返回解析后的对象
     */
    private static Object parseXML(Element parent) throws Exception {
        String type = parent.attributeValue("type");
        String value = parent.attributeValue("value");
        // The type is trimmed before use. A missing or blank type yields null, which mirrors how
        // null values are written.
        if (type == null || (type = type.trim()).length() == 0) {
            return null;
        }
        // Array and bean types carry a suffix after the colon, so they are detected by substring
        // before the exact lookup of plain names.
        if (isArray(type)) {
            return parseArrayXML(parent, type);
        } else if (isBean(type)) {
            return parseBeanXML(parent, type);
        } else {
            // getTypeValue returns -1 for unknown names, which lands in default. Object and Bean
            // have no case here, so a plain "Object" type throws.
            int type_value = getTypeValue(type);
            switch (type_value) {
                case TYPE_Map:
                    return parseMapXML(parent);
                case TYPE_List:
                    return parseListXML(parent);
                case TYPE_Integer:
                    return Integer.valueOf(value);
                case TYPE_Long:
                    return Long.valueOf(value);
                case TYPE_Byte:
                    return Byte.valueOf(value);
                case TYPE_Short:
                    return Short.valueOf(value);
                case TYPE_Float:
                    return Float.valueOf(value);
                case TYPE_Double:
                    return Double.valueOf(value);
                case TYPE_Character:
                    // Only the first character is kept, and an empty value throws
                    // StringIndexOutOfBoundsException. A missing value attribute makes the numeric
                    // cases throw, while Boolean.valueOf(null) returns false.
                    return Character.valueOf(value.charAt(0));
                case TYPE_Boolean:
                    return Boolean.valueOf(value);
                case TYPE_BigDecimal:
                    return (new BigDecimal(value));
                case TYPE_BigInteger:
                    return (new BigInteger(value));
                case TYPE_String:
                    return String.valueOf(value);
                default:
                    throw new XMLException(new StringBuffer(" is not parse type:'").append(type).append("'!").toString());
            }
        }
    }

    /**
     * 将特定格式的document解析为数组类型的对象
     * 
     * @param parent 父元素
     * @param type 元素类型
     * @return Object 返回数组对象
     */
    private static Object parseArrayXML(Element parent, String type) throws Exception {
        // content() also returns text nodes, such as the whitespace from pretty-printed output,
        // and the instanceof Element check skips them.
        List content = parent.content();// 取得子元素
        // Takes the text after the first colon. For example, "Array:Integer" gives "Integer",
        // which getTypeValue maps to 21.
        String arrtype = type.substring(type.indexOf(":") + 1);

        // 取得数组中的每个元素
        List valueList = new ArrayList();
        Object obj = null;
        for (int i = 0; i < content.size(); i++) {
            obj = content.get(i);
            if (obj instanceof Element) {
                Element el = (Element) obj;
                valueList.add(parseXML(el));
            }
        }

        Object[] array = new Object[valueList.size()];
        valueList.toArray(array);
        int array_type_value = getTypeValue(arrtype);
        switch (array_type_value) {
            case TYPE_Object:
                return array;
            case TYPE_Integer:
                // Copying into a typed array throws ArrayStoreException if any item is of another
                // class, for example a Long child inside Array:Integer. DataConver then turns the
                // object array into a primitive array.
                return DataConver.unsealIntArray((Integer[]) valueList.toArray(new Integer[array.length]));
            case TYPE_Long:
                return DataConver.unsealLongArray((Long[]) valueList.toArray(new Long[array.length]));
            case TYPE_Byte:
                return DataConver.unsealByteArray((Byte[]) valueList.toArray(new Byte[array.length]));
            case TYPE_Short:
                return DataConver.unsealShortArray((Short[]) valueList.toArray(new Short[array.length]));
            case TYPE_Float:
                return DataConver.unsealFloatArray((Float[]) valueList.toArray(new Float[array.length]));
            case TYPE_Double:
                return DataConver.unsealDoubleArray((Double[]) valueList.toArray(new Double[array.length]));
            case TYPE_Character:
                return DataConver.unsealCharArray((Character[]) valueList.toArray(new Character[array.length]));
            case TYPE_Boolean:
                return DataConver.unsealBooleanArray((Boolean[]) valueList.toArray(new Boolean[array.length]));
            default:
                // Only Object and the eight primitive kinds are rebuilt, so a kind such as
                // Array:String throws here.
                throw new XMLException(new StringBuffer(" is not parse type:'").append(type).append("'!").toString());
        }
    }

    /**
     * 解析Map的XML
     * 
     * @param parent 父元素
     * @return Object 返回Map对象
     */
    private static Map parseMapXML(Element parent) throws Exception {
        // Keys come back as Strings, since names were written with toString(). A map with Integer
        // keys therefore returns with String keys, and iteration order is not kept. A child
        // without a name is skipped, and a repeated name keeps the last value.
        Map map = new HashMap();
        List content = parent.content();// 取得子元素
        Object obj = null;
        for (int i = 0; i < content.size(); i++) {
            obj = content.get(i);
            if (obj instanceof Element) {
                Element el = (Element) obj;
                String name = el.attributeValue("name");
                if (name != null && name.length() != 0) {
                    map.put(name, parseXML(el));
                }
            }
        }
        return map;
    }

    /**
     * 将特定格式的xml解析为List类型的对象
     * 
     * @param parent 元素
     * @return Object 返回List对象
     */
    private static List parseListXML(Element parent) throws Exception {
        // Items keep document order. A child without a type adds null.
        List valueList = new ArrayList();
        List content = parent.content();// 取得子元素
        Object obj = null;
        for (int i = 0; i < content.size(); i++) {
            obj = content.get(i);
            if (obj instanceof Element) {
                Element el = (Element) obj;
                valueList.add(parseXML(el));
            }
        }
        return valueList;
    }

    /**
     * 将特定格式的xml解析为Bean类型的对象
     * 
     * @param parent 父元素
     * @param type 元素类型
     * @return Object 返回Bean对象
     */
    private static Bean parseBeanXML(Element parent, String type) throws Exception {
        String className = type.substring(type.indexOf(":") + 1);
        // Passing false loads the class without running its static initializers. The Bean check
        // runs before newInstance, so no other class is instantiated. The class needs an
        // accessible no-argument constructor.
        Class clazz = Class.forName(className, false, XMLParser.class.getClassLoader());
        if (!Bean.class.isAssignableFrom(clazz)) {
            throw new XMLException(new StringBuffer("class:'").append(className).append("' is not implements com.java.commons.bean.Bean!").toString());
        }
        Bean bean = (Bean) clazz.newInstance();
        List content = parent.content();// 取得子元素

        BeanInfo bi = Introspector.getBeanInfo(bean.getClass());
        PropertyDescriptor[] pds = bi.getPropertyDescriptors();

        Object obj = null;
        for (int i = 0; i < content.size(); i++) {
            obj = content.get(i);
            if (obj instanceof Element) {
                Element el = (Element) obj;
                String name = el.attributeValue("name");
                if (name != null && name.length() != 0) {
                    boolean findproperty = false;
                    // Each named child is matched against the descriptors one by one. An unknown
                    // name, or a property without a setter, throws XMLException and ends the whole
                    // parse.
                    for (int j = 0; j < pds.length; j++) {
                        String proname = pds[j].getName();
                        if (proname.equals(name)) {
                            findproperty = true;
                            Method method = pds[j].getWriteMethod();
                            if (method == null) {
                                throw new XMLException(new StringBuffer(" is not found WriteMethod by property:'").append(proname).append("'!")
                                        .toString());
                            }
                            // The parsed value is handed to the setter unchanged. If it does not
                            // fit the parameter type, for example null for an int property,
                            // Method.invoke throws IllegalArgumentException.
                            method.invoke(bean, new Object[] {
                                parseXML(el)
                            });
                            break;
                        }
                    }
                    if (!findproperty) {
                        throw new XMLException(new StringBuffer("is not found property:'").append(name).append("' from class:'").append(bean.getClass())
                                .append("'!").toString());
                    }
                }
            }
        }
        return bean;
    }

    /**
     * Map型元素解析
     * 
     * @param map 对象
     * @param parent 当前元素所属的父元素(Element)
     */
    private static void parseMap(Map map, Element parent) throws Exception {
        // Each entry becomes a property child named by the key's toString(). A null key throws
        // NullPointerException, which the public writers wrap in XMLException.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = entry.getKey().toString();
            Object value = entry.getValue();
            Element thisel = parent.addElement("property");
            parseObject(value, thisel, key);
        }
    }

    /**
     * 数组型元素解析
     * 
     * @param arr 数组对象
     * @param parent 当前元素所属的父元素(Element)
     */
    private static void parseArray(Object[] arr, Element parent) throws Exception {
        // Items get no name, so only the order of the children records their positions. Null items
        // become elements without a type.
        for (int i = 0; i < arr.length; i++) {
            Element thisel = parent.addElement("property");
            parseObject(arr[i], thisel, null);
        }
    }

    /**
     * List型元素解析
     * 
     * @param list 对象List
     * @param parent 当前元素所属的父元素(Element)
     */
    private static void parseList(List list, Element parent) throws Exception {
        // As with arrays, items are unnamed and are restored in child order by parseListXML.
        for (int i = 0; i < list.size(); i++) {
            Element thisel = parent.addElement("property");
            parseObject(list.get(i), thisel, null);
        }
    }

    /**
     * Bean型元素解析
     * 
     * @param bean 对象bean
     * @param parent 当前元素所属的父元素(Element)
     */
    private static void parseBean(Bean bean, Element parent) throws Exception {
        BeanInfo bi = Introspector.getBeanInfo(bean.getClass());
        PropertyDescriptor[] pds = bi.getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            String name = pds[i].getName();
            Method method = pds[i].getReadMethod();
            // This skips the "class" property that comes from getClass(), as well as properties
            // without a getter. parseBeanXML requires a setter for every name written here, so a
            // read-only property makes the output unreadable.
            if (name == null || method == null || name.equals("class"))
                continue;
            // An exception thrown inside the getter surfaces as an InvocationTargetException,
            // wrapped by the public writers.
            Object value = method.invoke(bean, null);

            Element thisel = parent.addElement("property");
            parseObject(value, thisel, name);
        }
    }

    /**
     * Message转换为java对象
     * 
     * @param input String串
     * @return Object 返回java对象
     */
    public static Object parseXML(String input) throws Exception {
        // Null input yields null rather than an error. The reading methods throw reader and parse
        // exceptions directly instead of wrapping them in XMLException.
        if (input == null)
            return null;
        SAXReader saxr = createReader();
        Document doc = saxr.read(new StringReader(input));
        return parse(doc);
    }

    /**
     * Message转换为java对象
     * 
     * @param input File
     * @return Object 返回java对象
     */
    public static Object parseXML(File input) throws Exception {
        if (input == null)
            return null;
        SAXReader saxr = createReader();
        Document doc = saxr.read(input);
        return parse(doc);
    }

    /**
     * Message转换为java对象
     * 
     * @param input InputStream
     * @return Object 返回java对象
     */
    public static Object parseXML(InputStream input) throws Exception {
        if (input == null)
            return null;
        SAXReader saxr = createReader();
        Document doc = saxr.read(input);
        return parse(doc);
    }

    /**
     * 创建不加载外部实体和外部DTD的SAXReader
     * 
     * @return SAXReader
     */
    private static SAXReader createReader() throws Exception {
        // The features stop external general and parameter entities from being resolved and
        // external DTDs from being loaded. Parsing therefore reads only the given input.
        SAXReader saxr = new SAXReader();
        saxr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return saxr;
    }

    /**
     * Document解析
     * 
     * @param doc Document
     * @return Object 返回java对象
     */
    public static Object parse(Document doc) throws Exception {
        // 取得根节点
        Element root = doc.getRootElement();
        if (root == null)
            return null;
        // 取得根节点的名称
        String name = root.getName();
        // Only documents whose root is "object", as written by parse(Object), are accepted.
        if (name == null || !name.equals("object")) {
            throw new XMLException(" the root name is not 'object'!");
        }
        return parseXML(root);
    }

    /**
     * 判断类型type是否为数组类型
     * 
     * @param type 要判断的类型
     * @return boolean 返回true为数组类型,否则为其它类型
     */
    private static boolean isArray(String type) {
        // This tests for containment anywhere in the string, not for a prefix.
        if (type != null && type.indexOf("Array:") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断类型type是否为Bean类型
     * 
     * @param type 要判断的类型
     * @return boolean 返回true为Bean类型,否则为其它类型
     */
    private static boolean isBean(String type) {
        // Like isArray, this tests for containment rather than a prefix, and parseXML checks it
        // only after isArray has failed.
        if (type != null && type.indexOf("Bean:") >= 0) {
            return true;
        }
        return false;
    }

    // 各类型名称在TYPES中的位置
    private static final int TYPE_Object = 0;
    /**
     * Each value is the index of the comma before the name in TYPES, so editing TYPES requires
     * updating these. Bean sits at 7 and has no constant because bean types are detected by
     * isBean.
     */
    private static final int TYPE_Map = 12;
    private static final int TYPE_List = 16;

    private static final int TYPE_Integer = 21;
    private static final int TYPE_Long = 29;
    private static final int TYPE_Byte = 34;
    private static final int TYPE_Short = 39;
    private static final int TYPE_Float = 45;
    private static final int TYPE_Double = 51;
    private static final int TYPE_Character = 58;
    private static final int TYPE_Boolean = 68;
    private static final int TYPE_BigDecimal = 76;
    private static final int TYPE_BigInteger = 87;
    private static final int TYPE_String = 98;

    /**
     * For example, "Long" searches for ",Long," and finds it at 29, which is TYPE_Long. An unknown
     * or partial name such as "Lon" gives -1.
     */
    private static int getTypeValue(String type) {
        return TYPES.indexOf("," + type + ",");
    }
}

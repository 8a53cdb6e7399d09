/*
 * Reads a Java properties file into a list of key/value entries and, for DAO configuration, splits
 * each value into a text part and an integer. readConfigFile loads the file into the static prop
 * and copies each entry that has a non-empty key. loadDaoConfig calls it and passes each value
 * through readConfig, dropping values that fail to parse. Errors are printed rather than thrown,
 * so a missing or unreadable file yields an empty or partial list. Because entries come out of a
 * Properties table, their order does not follow the file.
 */
package inet.common.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FileUtil {
    /**
     * Cleared by each readConfigFile call, so its result holds only the keys of that file.
     */
    private static Properties prop = new Properties();
    public static void main(String[] args) {
    }

    /** 
     * Reads entries of the form key=text,number as [key, [text, number]].
     * @param fileName
     * @return 
     */
    public static List<Map.Entry<String,Map.Entry<String,Integer>>> loadDaoConfig(String fileName) {
        List<Map.Entry<String, Map.Entry<String, Integer>>> lstConfig = new ArrayList<>();
        List<Map.Entry<String, String>> lstConfiguration = readConfigFile(fileName);
        for (Map.Entry<String, String> config : lstConfiguration) {
            // A value without a parsable second field makes readConfig return null; that line is skipped.
            Map.Entry<String, Integer> packageAndPool = readConfig(config.getValue());
            if (packageAndPool == null) {
                continue;
            }
            Map.Entry<String, Map.Entry<String, Integer>> newEntry = new AbstractMap.SimpleEntry<>(config.getKey(),
                    new AbstractMap.SimpleEntry<>(packageAndPool.getKey(), packageAndPool.getValue()));
            lstConfig.add(newEntry);
        }
        return lstConfig;
    }
    
    private static Map.Entry<String,Integer> readConfig(String config) {
       Map.Entry<String, Integer> result = null;
        // "Easy,5" gives ("Easy", 5); fields after the second are ignored, and "Easy" alone fails
        // on fields[1], leaving null.
        String[] fields = config.split(",");
        try {
            // Integer.parseInt does not trim, so "Easy, 5" also fails on the space and gives null.
            result = new AbstractMap.SimpleEntry<>(fields[0], Integer.parseInt(fields[1]));
        } catch (Exception e) {
            System.out.println("Config error..."+e);
        }
        return result;
    }

    /**
     * Returns an empty list rather than null when the file cannot be opened or read.
     */
    public static List<Map.Entry<String, String>> readConfigFile(String fileFullName) {
        List<Map.Entry<String, String>> listConfig = new ArrayList<>();
        InputStream fis = null;
        try {
            fis = new FileInputStream(fileFullName);// filename
            prop.clear();
            prop.load(fis);
            Enumeration<Object> em = prop.keys();
            if (em != null) {
                while (em.hasMoreElements()) {
                    String key = (String) em.nextElement();
                    // Properties accepts a line such as "=x" with an empty key; such keys are
                    // skipped here.
                    if (key == null || key.isEmpty()) {
                        continue;
                    }
                    String value = prop.getProperty(key);
                    if (value != null) {
                        listConfig.add(new AbstractMap.SimpleEntry<>(key, value));
                    }
                }

            } else {
                System.out.println("------config file null------");
            }

        } catch (FileNotFoundException fe) {
            System.out.println(fe);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return listConfig;
    }
}

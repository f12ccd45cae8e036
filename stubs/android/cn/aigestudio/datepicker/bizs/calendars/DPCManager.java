// Replacement for AigeStudio DatePicker's DPCManager (no registry serves the library): own code,
// holds the days to decorate, as "yyyy-M-d" strings (no zero padding).
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DPCManager {

    private static DPCManager instance;

    private final Set<String> decorBG = new HashSet<>();

    private DPCManager() {
    }

    public static synchronized DPCManager getInstance() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    public void setDecorBG(List<String> dates) {
        decorBG.clear();
        if (dates != null) {
            decorBG.addAll(dates);
        }
    }

    /** date as "yyyy-M-d" */
    public boolean isDecorBG(String date) {
        return decorBG.contains(date);
    }
}

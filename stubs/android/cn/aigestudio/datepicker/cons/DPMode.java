// Replacement for AigeStudio DatePicker's DPMode (no registry serves the library): own code,
// only what StayDetailActivity uses. NONE = days cannot be picked.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    NONE
}

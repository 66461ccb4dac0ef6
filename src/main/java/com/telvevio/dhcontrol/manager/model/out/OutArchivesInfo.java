/*
 * Groups one person's health archive for outside lookup into sections: basic person data, allergy
 * and exposure, past, family and genetic/disability history, living environment, complications,
 * lifestyle and physiological measurements, plus a list of guardians. Every section except the
 * person data and the guardian list is an inner class declared here. Each field starts with a
 * fresh empty section, so a new archive can be filled through its getters without first creating
 * sections. The inner classes are non-static, so each section instance is bound to the archive
 * that created it, and the classes declared here only store and return values.
 */
package com.telvevio.dhcontrol.manager.model.out;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提供给外网查询的表单
 *
 */
public class OutArchivesInfo implements Serializable {
    /**
     * Field initializers build a section for every slot when the archive is constructed; the
     * inner-class sections are created with this archive as their enclosing instance.
     */
    private OutPeopleInfo peopleInfo = new OutPeopleInfo(); // 个人基础信息
    /**
     * Because these sections are inner classes, code outside the archive can create a new one only
     * through an existing archive, as in archive.new OutAllergyExposed(), before passing it to a
     * setter.
     */
    private OutAllergyExposed allergyExposed = new OutAllergyExposed(); // 过敏暴露史
    private OutPastHistory pastHistory = new OutPastHistory(); // 既往史
    private OutFamilyHistory familyHistory = new OutFamilyHistory(); // 家族史
    private OutGeneticDisability geneticDisability = new OutGeneticDisability(); // 遗传残疾史
    private OutLivingEnvironment livingEnvironment = new OutLivingEnvironment(); // 生活环境史
    private OutComplication complication = new OutComplication(); // 并发症
    private OutLifeStyle lifeStyle = new OutLifeStyle(); // 生活方式
    private OutPhysiologicalIndex physiologicalIndex = new OutPhysiologicalIndex(); // 生理指标
    /**
     * Starts as an empty ArrayList rather than null, so a person with no guardians reads back as
     * an empty list.
     */
    private List<OutGuardianInfo> guardianInfo = new ArrayList<>();

    /**
     * Getters return the held section object itself, so setting fields on the result updates this
     * archive without calling the setter.
     */
    public OutPeopleInfo getPeopleInfo() {
        return peopleInfo;
    }

    /**
     * Setters replace the section reference and accept null, after which the getter returns null
     * instead of the empty default, and a reader that does not check for null will then fail.
     */
    public void setPeopleInfo(OutPeopleInfo peopleInfo) {
        this.peopleInfo = peopleInfo;
    }

    public OutAllergyExposed getAllergyExposed() {
        return allergyExposed;
    }

    public void setAllergyExposed(OutAllergyExposed allergyExposed) {
        this.allergyExposed = allergyExposed;
    }

    public OutPastHistory getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(OutPastHistory pastHistory) {
        this.pastHistory = pastHistory;
    }

    public OutFamilyHistory getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(OutFamilyHistory familyHistory) {
        this.familyHistory = familyHistory;
    }

    public OutGeneticDisability getGeneticDisability() {
        return geneticDisability;
    }

    public void setGeneticDisability(OutGeneticDisability geneticDisability) {
        this.geneticDisability = geneticDisability;
    }

    public OutLivingEnvironment getLivingEnvironment() {
        return livingEnvironment;
    }

    public void setLivingEnvironment(OutLivingEnvironment livingEnvironment) {
        this.livingEnvironment = livingEnvironment;
    }

    public OutComplication getComplication() {
        return complication;
    }

    public void setComplication(OutComplication complication) {
        this.complication = complication;
    }

    public OutLifeStyle getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(OutLifeStyle lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    public OutPhysiologicalIndex getPhysiologicalIndex() {
        return physiologicalIndex;
    }

    public void setPhysiologicalIndex(OutPhysiologicalIndex physiologicalIndex) {
        this.physiologicalIndex = physiologicalIndex;
    }

    /**
     * Returns the live list; adding a guardian to it adds that guardian to this archive.
     */
    public List<OutGuardianInfo> getGuardianInfo() {
        return guardianInfo;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show up
     * here; passing null replaces the empty default.
     */
    public void setGuardianInfo(List<OutGuardianInfo> guardianInfo) {
        this.guardianInfo = guardianInfo;
    }

    /**
     * 生理指标 PhysiologicalIndex
     */
    public class OutPhysiologicalIndex implements Serializable {
        /**
         * Java-serializing any section also writes its enclosing OutArchivesInfo, because an
         * inner-class instance holds a hidden reference to it, so the whole archive travels with
         * the section.
         */
        private Double height; // 身高
        private Double weight; // 体重
        /**
         * Held as given: nothing in this class computes bmi from height and weight or keeps
         * bmiAnalysis in step with bmi.
         */
        private Double bmi;// 体重指数
        private String bmiAnalysis;//BMI分析结果
        private Double waist; //腰围
        private Double hip; //臀围
        /**
         * Blood pressure is held as whole numbers while the other measures are Double; every field
         * stays null until set, so a missing fasting blood sugar reads as null, not 0.0.
         */
        private Integer systolic; // 收缩压
        private Integer diastolic; // 舒张压
        private Double bloodSugar; // 空腹血糖

        public Double getHeight() {
            return height;
        }

        public void setHeight(Double height) {
            this.height = height;
        }

        public Double getWeight() {
            return weight;
        }

        public void setWeight(Double weight) {
            this.weight = weight;
        }

        public Double getBmi() {
            return bmi;
        }

        public void setBmi(Double bmi) {
            this.bmi = bmi;
        }

        public String getBmiAnalysis() {
            return bmiAnalysis;
        }

        public void setBmiAnalysis(String bmiAnalysis) {
            this.bmiAnalysis = bmiAnalysis;
        }

        public Double getWaist() {
            return waist;
        }

        public void setWaist(Double waist) {
            this.waist = waist;
        }

        public Double getHip() {
            return hip;
        }

        public void setHip(Double hip) {
            this.hip = hip;
        }

        public Integer getSystolic() {
            return systolic;
        }

        public void setSystolic(Integer systolic) {
            this.systolic = systolic;
        }

        public Integer getDiastolic() {
            return diastolic;
        }

        public void setDiastolic(Integer diastolic) {
            this.diastolic = diastolic;
        }

        public Double getBloodSugar() {
            return bloodSugar;
        }

        public void setBloodSugar(Double bloodSugar) {
            this.bloodSugar = bloodSugar;
        }

        @Override
        public String toString() {
            // Lists all nine measures with only bmiAnalysis quoted; a field never set prints as
            // the word null, for example height=null.
            return "OutPhysiologicalIndex{" +
                    "height=" + height +
                    ", weight=" + weight +
                    ", bmi=" + bmi +
                    ", bmiAnalysis='" + bmiAnalysis + '\'' +
                    ", waist=" + waist +
                    ", hip=" + hip +
                    ", systolic=" + systolic +
                    ", diastolic=" + diastolic +
                    ", bloodSugar=" + bloodSugar +
                    '}';
        }
    }
    //生活方式LifeStyle
    public class OutLifeStyle implements Serializable {
        /**
         * Lifestyle answers are kept as Strings, so the numeric codes listed beside them are
         * stored as text such as "3" and are not checked against those lists. Callers must compare
         * them as strings, not integers.
         */
        private String smokingStatus; // 吸烟情况(1)：1从不吸烟；2偶尔吸烟；3每天吸烟 4吸烟-少量 5吸烟-大量
        private String drinkingStatus; //饮酒情况(1)：1从不饮酒；2偶尔饮酒；3经常饮酒；4安全量饮酒;5大量饮酒;
        /**
         * A single String, so the weekly count and the minutes are not split into separate numeric
         * fields here as they are in the activity form.
         */
        private String exercise; //体育锻炼(1)：每周几次，每日几分钟
        private String eatingHabits; //饮食习惯(1)：1荤素均衡；2荤食为主；3素食为主；4嗜盐；5嗜油；6嗜糖；7嗜烫

        public String getSmokingStatus() {
            return smokingStatus;
        }

        public void setSmokingStatus(String smokingStatus) {
            this.smokingStatus = smokingStatus;
        }

        public String getDrinkingStatus() {
            return drinkingStatus;
        }

        public void setDrinkingStatus(String drinkingStatus) {
            this.drinkingStatus = drinkingStatus;
        }

        public String getExercise() {
            return exercise;
        }

        public void setExercise(String exercise) {
            this.exercise = exercise;
        }

        public String getEatingHabits() {
            return eatingHabits;
        }

        public void setEatingHabits(String eatingHabits) {
            this.eatingHabits = eatingHabits;
        }

        @Override
        public String toString() {
            return "OutLifeStyle{" +
                    "smokingStatus='" + smokingStatus + '\'' +
                    ", drinkingStatus='" + drinkingStatus + '\'' +
                    ", exercise='" + exercise + '\'' +
                    ", eatingHabits='" + eatingHabits + '\'' +
                    '}';
        }
    }
    //并发症Complication
    public class OutComplication implements Serializable {
        /**
         * The one field holds all complications in a single String; this class defines no
         * separator or code list for it.
         */
        private String complications;

        public String getComplications() {
            return complications;
        }

        public void setComplications(String complications) {
            this.complications = complications;
        }

        @Override
        public String toString() {
            return "OutComplication{" +
                    "complications='" + complications + '\'' +
                    '}';
        }
    }
    //生活环境LivingEnvironment
    public class OutLivingEnvironment implements Serializable {
        /**
         * Each living-environment item is a separate String with no check on allowed values, so
         * whatever text the caller supplies is kept unchanged.
         */
        private String kitchenExhaust;// 厨房排风设施
        private String kitchenFuel;// 燃料
        private String drinkingWater;// 饮用水
        private String toilet;// 厕所
        private String livestockBar;// 禽畜栏

        public String getKitchenExhaust() {
            return kitchenExhaust;
        }

        public void setKitchenExhaust(String kitchenExhaust) {
            this.kitchenExhaust = kitchenExhaust;
        }

        public String getKitchenFuel() {
            return kitchenFuel;
        }

        public void setKitchenFuel(String kitchenFuel) {
            this.kitchenFuel = kitchenFuel;
        }

        public String getDrinkingWater() {
            return drinkingWater;
        }

        public void setDrinkingWater(String drinkingWater) {
            this.drinkingWater = drinkingWater;
        }

        public String getToilet() {
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public String getLivestockBar() {
            return livestockBar;
        }

        public void setLivestockBar(String livestockBar) {
            this.livestockBar = livestockBar;
        }

        @Override
        public String toString() {
            // Prints under the label LivingEnvironment rather than the class name, so searches of
            // rendered text must use that label.
            return "LivingEnvironment{" +
                    "kitchenExhaust='" + kitchenExhaust + '\'' +
                    ", kitchenFuel='" + kitchenFuel + '\'' +
                    ", drinkingWater='" + drinkingWater + '\'' +
                    ", toilet='" + toilet + '\'' +
                    ", livestockBar='" + livestockBar + '\'' +
                    '}';
        }
    }


    // 遗传病史和残疾情况GeneticDisability
    public class OutGeneticDisability implements Serializable {
        /**
         * genetic and disability are Integer codes, each paired with a String holding the details.
         * The pairs are set independently, so detail text is kept even after its code is changed.
         */
        private Integer genetic;// 遗传病史、主要表现
        private String geneticContent;
        private Integer disability; // 残疾情况
        private String disabilityContent;
        private String otherDisability;

        public Integer getGenetic() {
            return genetic;
        }

        public void setGenetic(Integer genetic) {
            this.genetic = genetic;
        }

        public String getGeneticContent() {
            return geneticContent;
        }

        public void setGeneticContent(String geneticContent) {
            this.geneticContent = geneticContent;
        }

        public Integer getDisability() {
            return disability;
        }

        public void setDisability(Integer disability) {
            this.disability = disability;
        }

        public String getDisabilityContent() {
            return disabilityContent;
        }

        public void setDisabilityContent(String disabilityContent) {
            this.disabilityContent = disabilityContent;
        }

        public String getOtherDisability() {
            return otherDisability;
        }

        public void setOtherDisability(String otherDisability) {
            this.otherDisability = otherDisability;
        }

        @Override
        public String toString() {
            // Prints under the label InGeneticDisability rather than OutGeneticDisability, which
            // matters when searching rendered output.
            return "InGeneticDisability{" +
                    "genetic=" + genetic +
                    ", geneticContent='" + geneticContent + '\'' +
                    ", disability=" + disability +
                    ", disabilityContent='" + disabilityContent + '\'' +
                    ", otherDisability='" + otherDisability + '\'' +
                    '}';
        }
    }

    //家族史FamilyHistory
    public class OutFamilyHistory implements Serializable {
        /**
         * Each relative has a main disease field and an "other" field for diseases outside it. All
         * eight are free Strings stored separately, with no link enforced within a pair.
         */
        private String fatherDisease;// 父亲疾病史
        private String fatherOtherDisease;// 其他
        private String motherDisease; // 母亲疾病史
        private String motherOtherDisease; // 其他
        private String basDisease; // 兄弟姐妹疾病史
        private String basOtherDisease;
        private String childrenDisease; // 子女疾病史
        private String childrenOtherDisease;

        public String getFatherDisease() {
            return fatherDisease;
        }

        public void setFatherDisease(String fatherDisease) {
            this.fatherDisease = fatherDisease;
        }

        public String getFatherOtherDisease() {
            return fatherOtherDisease;
        }

        public void setFatherOtherDisease(String fatherOtherDisease) {
            this.fatherOtherDisease = fatherOtherDisease;
        }

        public String getMotherDisease() {
            return motherDisease;
        }

        public void setMotherDisease(String motherDisease) {
            this.motherDisease = motherDisease;
        }

        public String getMotherOtherDisease() {
            return motherOtherDisease;
        }

        public void setMotherOtherDisease(String motherOtherDisease) {
            this.motherOtherDisease = motherOtherDisease;
        }

        public String getBasDisease() {
            return basDisease;
        }

        public void setBasDisease(String basDisease) {
            this.basDisease = basDisease;
        }

        public String getBasOtherDisease() {
            return basOtherDisease;
        }

        public void setBasOtherDisease(String basOtherDisease) {
            this.basOtherDisease = basOtherDisease;
        }

        public String getChildrenDisease() {
            return childrenDisease;
        }

        public void setChildrenDisease(String childrenDisease) {
            this.childrenDisease = childrenDisease;
        }

        public String getChildrenOtherDisease() {
            return childrenOtherDisease;
        }

        public void setChildrenOtherDisease(String childrenOtherDisease) {
            this.childrenOtherDisease = childrenOtherDisease;
        }

        @Override
        public String toString() {
            return "OutFamilyHistory{" +
                    "fatherDisease='" + fatherDisease + '\'' +
                    ", fatherOtherDisease='" + fatherOtherDisease + '\'' +
                    ", motherDisease='" + motherDisease + '\'' +
                    ", motherOtherDisease='" + motherOtherDisease + '\'' +
                    ", basDisease='" + basDisease + '\'' +
                    ", basOtherDisease='" + basOtherDisease + '\'' +
                    ", childrenDisease='" + childrenDisease + '\'' +
                    ", childrenOtherDisease='" + childrenOtherDisease + '\'' +
                    '}';
        }
    }

    //既往史
    public class OutPastHistory implements Serializable {
        /**
         * Four Integer flags (disease, surgery, trauma, blood) each sit beside a String with the
         * details, and the three remaining Strings record particular disease kinds. Flags and
         * texts are independent, so a caller that sets a flag must also set or clear the matching
         * text itself.
         */
        private Integer disease; // 疾病
        private String diseaseTime; // 疾病
        private String malignantTumor; //恶性肿瘤
        private String occupationalDisease; // 职业病
        private String otherDisease; // 其他疾病
        private Integer surgery; // 手术
        private String surgeryContent; // 手术
        private Integer trauma; // 外伤
        private String traumaContent; // 外伤
        private Integer blood; //输血
        private String bloodContent; //输血

        public Integer getDisease() {
            return disease;
        }

        public void setDisease(Integer disease) {
            this.disease = disease;
        }

        public String getDiseaseTime() {
            return diseaseTime;
        }

        public void setDiseaseTime(String diseaseTime) {
            this.diseaseTime = diseaseTime;
        }

        public String getMalignantTumor() {
            return malignantTumor;
        }

        public void setMalignantTumor(String malignantTumor) {
            this.malignantTumor = malignantTumor;
        }

        public String getOccupationalDisease() {
            return occupationalDisease;
        }

        public void setOccupationalDisease(String occupationalDisease) {
            this.occupationalDisease = occupationalDisease;
        }

        public String getOtherDisease() {
            return otherDisease;
        }

        public void setOtherDisease(String otherDisease) {
            this.otherDisease = otherDisease;
        }

        public Integer getSurgery() {
            return surgery;
        }

        public void setSurgery(Integer surgery) {
            this.surgery = surgery;
        }

        public String getSurgeryContent() {
            return surgeryContent;
        }

        public void setSurgeryContent(String surgeryContent) {
            this.surgeryContent = surgeryContent;
        }

        public Integer getTrauma() {
            return trauma;
        }

        public void setTrauma(Integer trauma) {
            this.trauma = trauma;
        }

        public String getTraumaContent() {
            return traumaContent;
        }

        public void setTraumaContent(String traumaContent) {
            this.traumaContent = traumaContent;
        }

        public Integer getBlood() {
            return blood;
        }

        public void setBlood(Integer blood) {
            this.blood = blood;
        }

        public String getBloodContent() {
            return bloodContent;
        }

        public void setBloodContent(String bloodContent) {
            this.bloodContent = bloodContent;
        }

        @Override
        public String toString() {
            // Renders all eleven fields, with the Integer flags unquoted and the Strings quoted;
            // for example, it prints surgery=1, surgeryContent='null' when only the flag was set.
            return "OutPastHistory{" +
                    "disease=" + disease +
                    ", diseaseTime='" + diseaseTime + '\'' +
                    ", malignantTumor='" + malignantTumor + '\'' +
                    ", occupationalDisease='" + occupationalDisease + '\'' +
                    ", otherDisease='" + otherDisease + '\'' +
                    ", surgery=" + surgery +
                    ", surgeryContent='" + surgeryContent + '\'' +
                    ", trauma=" + trauma +
                    ", traumaContent='" + traumaContent + '\'' +
                    ", blood=" + blood +
                    ", bloodContent='" + bloodContent + '\'' +
                    '}';
        }
    }

    //过敏暴露史AllergyExposed
    public class OutAllergyExposed implements Serializable {
        /**
         * drugAllergy and otherAllergy are separate Strings and exposed is a third; nothing here
         * requires otherAllergy to be empty when no allergy is recorded.
         */
        private String drugAllergy;//过敏
        private String otherAllergy;//过敏内容
        private String exposed;//暴露

        public String getDrugAllergy() {
            return drugAllergy;
        }

        public void setDrugAllergy(String drugAllergy) {
            this.drugAllergy = drugAllergy;
        }

        public String getOtherAllergy() {
            return otherAllergy;
        }

        public void setOtherAllergy(String otherAllergy) {
            this.otherAllergy = otherAllergy;
        }

        public String getExposed() {
            return exposed;
        }

        public void setExposed(String exposed) {
            this.exposed = exposed;
        }

        @Override
        public String toString() {
            return "OutAllergyExposed{" +
                    "drugAllergy='" + drugAllergy + '\'' +
                    ", otherAllergy='" + otherAllergy + '\'' +
                    ", exposed='" + exposed + '\'' +
                    '}';
        }
    }
}

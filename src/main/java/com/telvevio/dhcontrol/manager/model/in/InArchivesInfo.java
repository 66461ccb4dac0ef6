/*
 * Groups a person's archive into one Serializable record. The constructor gives every nested
 * section a fresh instance and the guardian list an empty ArrayList, so a new record can be filled
 * through chains such as getLifeStyle().setExercise(...) without null checks. The section classes
 * are non-static inner classes, so each section instance is bound to the InArchivesInfo that
 * created it and, when serialized, brings that enclosing record along. Sections hold plain strings
 * and boxed numbers that stay null until set, and each section's toString lists its fields for
 * logging.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InArchivesInfo implements Serializable {
    /**
     * Created in the constructor, so it is non-null until setPeopleInfo is given null.
     */
    private InPeopleInfo peopleInfo;
    private InAllergyExposed allergyExposed;
    private InPastHistory pastHistory;
    private InFamilyHistory familyHistory;
    private InGeneticDisability geneticDisability;
    private InLivingEnvironment livingEnvironment;
    private InComplication complication;
    private InLifeStyle lifeStyle;
    private InPhysiologicalIndex physiologicalIndex;
    /**
     * Starts as an empty list; setGuardianInfo stores whatever list it receives, null included,
     * and getGuardianInfo returns that same list, so adding to the returned list changes this
     * record.
     */
    private List<InGuardianInfo> guardianInfo;

    /**
     * Each section is built here through this record, as a non-static inner class requires; from
     * outside, a section needs an existing record, as in archives.new InLifeStyle().
     */
    public InArchivesInfo() {
        peopleInfo = new InPeopleInfo();
        allergyExposed = new InAllergyExposed();
        pastHistory = new InPastHistory();
        familyHistory = new InFamilyHistory();
        geneticDisability = new InGeneticDisability();
        livingEnvironment = new InLivingEnvironment();
        complication = new InComplication();
        lifeStyle = new InLifeStyle();
        physiologicalIndex = new InPhysiologicalIndex();
        // Empty rather than null, so a loop over a fresh record's guardians runs zero times
        // instead of throwing.
        guardianInfo = new ArrayList<>();
    }

    /**
     * Returns the stored section itself, not a copy, so setters called on it change this record
     * directly.
     */
    public InPeopleInfo getPeopleInfo() {
        return peopleInfo;
    }

    /**
     * Replaces the section outright; the old section's values are no longer reachable from this
     * record, and null here undoes the non-null state set by the constructor.
     */
    public void setPeopleInfo(InPeopleInfo peopleInfo) {
        this.peopleInfo = peopleInfo;
    }

    public InAllergyExposed getAllergyExposed() {
        return allergyExposed;
    }

    public void setAllergyExposed(InAllergyExposed allergyExposed) {
        this.allergyExposed = allergyExposed;
    }

    public InPastHistory getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(InPastHistory pastHistory) {
        this.pastHistory = pastHistory;
    }

    public InFamilyHistory getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(InFamilyHistory familyHistory) {
        this.familyHistory = familyHistory;
    }

    public InGeneticDisability getGeneticDisability() {
        return geneticDisability;
    }

    public void setGeneticDisability(InGeneticDisability geneticDisability) {
        this.geneticDisability = geneticDisability;
    }

    public InLivingEnvironment getLivingEnvironment() {
        return livingEnvironment;
    }

    public void setLivingEnvironment(InLivingEnvironment livingEnvironment) {
        this.livingEnvironment = livingEnvironment;
    }

    public InComplication getComplication() {
        return complication;
    }

    public void setComplication(InComplication complication) {
        this.complication = complication;
    }

    public InLifeStyle getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(InLifeStyle lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    public InPhysiologicalIndex getPhysiologicalIndex() {
        return physiologicalIndex;
    }

    /**
     * A section created by another record can be stored here, but its hidden link to an enclosing
     * instance still points at the record that created it.
     */
    public void setPhysiologicalIndex(InPhysiologicalIndex physiologicalIndex) {
        this.physiologicalIndex = physiologicalIndex;
    }

    public List<InGuardianInfo> getGuardianInfo() {
        return guardianInfo;
    }

    public void setGuardianInfo(List<InGuardianInfo> guardianInfo) {
        this.guardianInfo = guardianInfo;
    }

    /**
     *过敏暴露状况
     */
    public class InAllergyExposed implements Serializable{
        /**
         * Stored exactly as given with no checks; null until set.
         */
        private String drugAllergy;        //药物过敏
        private String otherAllergy;    //其他过敏
        private String exposed;            //暴露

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

        /**
         * Wraps each value in single quotes, so an unset field prints as drugAllergy='null'.
         */
        @Override
        public String toString() {
            return "InAllergyExposed{" +
                    "drugAllergy='" + drugAllergy + '\'' +
                    ", otherAllergy='" + otherAllergy + '\'' +
                    ", exposed='" + exposed + '\'' +
                    '}';
        }
    }

    /**
     *既往史
     */
    public class InPastHistory implements Serializable{
        /**
         * Integer rather than int so an unset value stays null instead of reading as 0; unboxing a
         * null here into an int throws NullPointerException.
         */
        private Integer disease;
        /**
         * Kept as text; no date parsing happens in this class.
         */
        private String diseaseTime;
        private String malignantTumor;
        private String occupationalDisease;
        private String otherDisease;
        /**
         * Paired with surgeryContent, but the two are set independently and nothing here keeps
         * them consistent.
         */
        private Integer surgery;
        private String surgeryContent;
        /**
         * Same pattern as surgery: a nullable Integer beside a separate text field, traumaContent.
         */
        private Integer trauma;
        private String traumaContent;
        /**
         * Same nullable Integer pattern, paired with bloodContent.
         */
        private Integer blood;
        private String bloodContent;

        /**
         * Returns the boxed value, so comparisons should use equals or check for null first,
         * because == on Integer compares objects.
         */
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

        /**
         * Numbers print without quotes and strings with them, so a fresh section shows
         * disease=null, diseaseTime='null'.
         */
        @Override
        public String toString() {
            return "InPastHistory{" +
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

    /**
     *家族史
     */
    public class InFamilyHistory implements Serializable{
        /**
         * Each relative has a main disease string and a separate other-disease string; both are
         * free text set independently.
         */
        private String fatherDisease;
        private String fatherOtherDisease;
        private String motherDisease;
        private String motherOtherDisease;
        /**
         * Follows the same main-and-other pair as the father and mother fields.
         */
        private String basDisease;
        private String basOtherDisease;
        private String childrenDisease;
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

        /**
         * Lists all eight strings in declaration order, each quoted, so unset ones appear as
         * 'null'.
         */
        @Override
        public String toString() {
            return "InFamilyHistory{" +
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

    /**
     *遗传病及残疾
     */
    public class InGeneticDisability implements Serializable{
        /**
         * Nullable Integer paired with geneticContent; the value and the name text are set
         * separately.
         */
        private Integer genetic;
        private String geneticContent;//遗传病名称
        /**
         * Nullable like genetic, and paired with both disabilityContent and otherDisability.
         */
        private Integer disability;
        private String disabilityContent;//残疾名称
        private String otherDisability;//其他残疾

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

        /**
         * Prints the two Integer fields bare and the three strings quoted, giving genetic=null and
         * geneticContent='null' on a fresh section.
         */
        @Override
        public String toString() {
            return "InGeneticDisability{" +
                    "genetic=" + genetic +
                    ", geneticContent='" + geneticContent + '\'' +
                    ", disability=" + disability +
                    ", disabilityContent='" + disabilityContent + '\'' +
                    ", otherDisability='" + otherDisability + '\'' +
                    '}';
        }
    }

    /**
     *生活方式
     */
    public class InLifeStyle implements Serializable{
        private String smokingStatus;    //吸烟状况
        private String drinkingStatus;//饮酒状况
        private String exercise;//运动
        private String eatingHabits;//饮食习惯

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

        /**
         * Quotes all four strings, so a fresh section prints smokingStatus='null' and likewise for
         * the others.
         */
        @Override
        public String toString() {
            return "InLifeStyle{" +
                    "smokingStatus='" + smokingStatus + '\'' +
                    ", drinkingStatus='" + drinkingStatus + '\'' +
                    ", exercise='" + exercise + '\'' +
                    ", eatingHabits='" + eatingHabits + '\'' +
                    '}';
        }
    }

    /**
     *并发症
     */
    public class InComplication implements Serializable{
        /**
         * All complications share this single string; the class neither splits nor joins multiple
         * entries.
         */
        private String complications;

        public String getComplications() {
            return complications;
        }

        public void setComplications(String complications) {
            this.complications = complications;
        }

        /**
         * Prints the one field quoted, as complications='null' when unset.
         */
        @Override
        public String toString() {
            return "InComplication{" +
                    "complications='" + complications + '\'' +
                    '}';
        }
    }

    /**
     *生活环境
     */
    public class InLivingEnvironment implements Serializable{
        private String kitchenExhaust;    //厨房排风
        private String kitchenFuel;        //燃料类型
        private String drinkingWater;    //饮水种类
        private String toilet;            //厕所
        private String livestockBar;    //牲畜栏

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

        /**
         * The output label is LivingEnvironment, without the In prefix, so log searches must use
         * that text.
         */
        @Override
        public String toString() {
            return "LivingEnvironment{" +
                    "kitchenExhaust='" + kitchenExhaust + '\'' +
                    ", kitchenFuel='" + kitchenFuel + '\'' +
                    ", drinkingWater='" + drinkingWater + '\'' +
                    ", toilet='" + toilet + '\'' +
                    ", livestockBar='" + livestockBar + '\'' +
                    '}';
        }
    }

    /**
     *生理指标
     */
    public class InPhysiologicalIndex implements Serializable {
        /**
         * Boxed Double, so an unmeasured height stays null instead of 0.0.
         */
        private Double height;    //身高
        private Double weight;    //体重
        /**
         * Stored as given; nothing here derives it from height and weight, so setting those two
         * leaves bmi null until setBmi is called.
         */
        private Double bmi;        //bmi
        private String bmiAnalysis;    //bmi分析
        private Double waist;    //腰围
        private Double hip;        //臀围
        /**
         * Integer like diastolic; both are null until set and are stored independently of each
         * other.
         */
        private Integer systolic;    //收缩压
        private Integer diastolic;    //舒张压
        /**
         * Boxed Double, null until set; unboxing it into a double while unset throws
         * NullPointerException.
         */
        private Double bloodSugar;    //血糖

        public Double getHeight() {
            return height;
        }

        /**
         * Accepts any value, negative or null included; no range is checked.
         */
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

        /**
         * Numbers print bare and bmiAnalysis is quoted, so a fresh section shows height=null and
         * bmiAnalysis='null'.
         */
        @Override
        public String toString() {
            return "InPhysiologicalIndex{" +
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
}

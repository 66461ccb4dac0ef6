/*
 * Holds one person's health archive as a tree of plain value objects: an outer record with a
 * location array, people and guardian info, and eight nested sections. The sections cover allergy
 * and exposure, past history, family history, genetics and disability, living environment,
 * complications, lifestyle and physiological measurements. Each section defined here is a
 * non-static inner class, so a section object belongs to an enclosing InArchivesInfo and is
 * created through one, as in archives.new InLifeStyle(). Field initializers create every section
 * plus an empty guardian list, so a fresh archive can be filled through chained getters without
 * null checks. Beyond accessors there is no logic; the outer toString calls each part's toString
 * to render the whole tree in one string.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Because every inner section also implements Serializable and holds an implicit reference to its
 * enclosing archive, serializing a section on its own writes that archive too. No serialVersionUID
 * is declared, so the JVM derives one from the class shape, and adding or removing a field changes
 * it and stops older serialized data from being read.
 */
public class InArchivesInfo implements Serializable{

    /**
     * Has no initializer, so it is null until setLocation is called; toString prints it through
     * Arrays.toString, which yields null in that case instead of throwing. Neither the array
     * length nor the order of its elements is checked here.
     */
    private Double[] location;

    /**
     * Created eagerly like the other sections, so getPeopleInfo returns a usable object on a fresh
     * archive unless a caller has set it to null.
     */
    private InPeopleInfo peopleInfo = new InPeopleInfo();

    /**过敏暴露史*/
    private InAllergyExposed allergyExposed = new InAllergyExposed();

    private InPastHistory pastHistory = new InPastHistory();

    private InFamilyHistory familyHistory = new InFamilyHistory();

    private InGeneticDisability geneticDisability = new InGeneticDisability();

    private InLivingEnvironment livingEnvironment = new InLivingEnvironment();

    private InComplication complication = new InComplication();

    private InLifeStyle lifeStyle = new InLifeStyle();

    private InPhysiologicalIndex physiologicalIndex = new InPhysiologicalIndex();

    /**
     * Starts as an empty mutable ArrayList rather than null, so guardians can be added straight
     * through getGuardianInfo().
     */
    private List<InGuardianInfo> guardianInfo = new ArrayList<>();

    /**
     * Returns the stored array itself, not a copy, so writing to an element changes this archive's
     * location.
     */
    public Double[] getLocation() {
        return location;
    }

    /**
     * Stores the caller's array reference as is and accepts null; later writes to that array by
     * the caller show up here.
     */
    public void setLocation(Double[] location) {
        this.location = location;
    }

    /**
     * Returns the live section object, so filling its fields edits this archive directly and needs
     * no setter call afterwards.
     */
    public InPeopleInfo getPeopleInfo() {
        return peopleInfo;
    }

    /**
     * Accepts null, after which getPeopleInfo returns null and toString prints peopleInfo=null.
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

    /**
     * The replacement must have been created through some InArchivesInfo instance, since
     * InPastHistory is an inner class; it may come from a different archive and keeps its
     * reference to that one.
     */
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

    /**
     * Returns the live measurements object; changing height or weight through it leaves bmi as it
     * was, because nothing here recomputes it.
     */
    public InPhysiologicalIndex getPhysiologicalIndex() {
        return physiologicalIndex;
    }

    public void setPhysiologicalIndex(InPhysiologicalIndex physiologicalIndex) {
        this.physiologicalIndex = physiologicalIndex;
    }

    public List<InGuardianInfo> getGuardianInfo() {
        return guardianInfo;
    }

    /**
     * Replaces the list reference, so afterwards the caller's list and this field are the same
     * object; passing null makes getGuardianInfo return null instead of an empty list.
     */
    public void setGuardianInfo(List<InGuardianInfo> guardianInfo) {
        this.guardianInfo = guardianInfo;
    }

    /**
     * Groups disease, surgery, trauma and transfusion history, each as a boxed Integer marker
     * paired with String detail text; nothing here checks that a marker and its detail agree.
     */
    public class InPastHistory implements Serializable{
        /**过去史*/

        private Integer disease;

        /**
         * Kept as a String, so no date format is enforced; whatever the caller sends is stored and
         * printed verbatim.
         */
        private String diseaseTime;

        private String malignantTumor;

        private String occupationalDisease;

        private String otherDisease;

        /**外伤手术*/
        private Integer surgery;

        /**
         * Detail text for the surgery marker; it can be set while the marker is null or the other
         * way round.
         */
        private String surgeryContent;

        private Integer trauma;

        private String traumaContent;

        /**输血*/
        private Integer blood;

        private String bloodContent;

        /**
         * Returns null when never set, since the field is a boxed Integer; assigning the result to
         * an int throws NullPointerException.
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

        @Override
        public String toString() {
            // Quotes String fields in single quotes but not the Integer markers, so an unset
            // diseaseTime prints as diseaseTime='null' while an unset disease prints as
            // disease=null.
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
     * Pairs a boxed Integer marker with detail text for genetic history and again for disability,
     * plus a free-text field for other disabilities; any of them may be null.
     */
    public class InGeneticDisability implements Serializable{
        /**遗传信息*/

        private Integer genetic;

        private String geneticContent;

        /**残疾*/
        private Integer disability;

        private String disabilityContent;

        /**
         * Free text stored independently of the disability marker and disabilityContent.
         */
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

        /**
         * Boxed, so it returns null when unset rather than any number.
         */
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
            // Integer markers print unquoted and String fields quoted, the same convention as the
            // other sections.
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
     * Holds only Strings, one main disease entry and one other-disease entry per relative group;
     * no format for listing several diseases in one string is imposed here.
     */
    public class InFamilyHistory implements Serializable{
        /**父亲疾病*/

        private String fatherDisease;

        private String fatherOtherDisease;

        /**母亲疾病*/
        private String motherDisease;

        private String motherOtherDisease;

        /**兄弟姐妹疾病*/
        private String basDisease;

        private String basOtherDisease;

        /**子女疾病*/
        private String childrenDisease;

        private String childrenOtherDisease;

        /**
         * Returns exactly what was set, including an empty string, which stays distinct from null.
         */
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
            // Every field is a String, so each value is quoted, and an unset one prints as 'null'.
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
     * A single free-text field; null and an empty string are both stored as given.
     */
    public class InComplication implements Serializable{
        private String complications;

        public String getComplications() {
            return complications;
        }

        public void setComplications(String complications) {
            this.complications = complications;
        }

        @Override
        public String toString() {
            // Prints complications='null' when the field was never set.
            return "InComplication{" +
                    "complications='" + complications + '\'' +
                    '}';
        }
    }

    /**
     * All four values are plain Strings stored as sent; no allowed set of values is enforced.
     */
    public class InLifeStyle implements Serializable{

        /**
         * smokingStatus : 吸烟状态
         * drinkingStatus : 饮酒状态
         * exercise : 锻炼
         * eatingHabits:口味
         */

        private String smokingStatus;
        private String drinkingStatus;
        private String exercise;
        private String eatingHabits;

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
            // Each value is quoted, so an unset field prints as 'null'.
            return "InLifeStyle{" +
                    "smokingStatus='" + smokingStatus + '\'' +
                    ", drinkingStatus='" + drinkingStatus + '\'' +
                    ", exercise='" + exercise + '\'' +
                    ", eatingHabits='" + eatingHabits + '\'' +
                    '}';
        }
    }

    /**
     * Five free-text Strings, none validated or defaulted.
     */
    public class InLivingEnvironment implements Serializable{
        /**
         * kitchenExhaust : 厨房排风设施
         * kitchenFuel : 燃料类型
         * drinkingWater : 饮水
         * toilet : 厕所
         * livestockBar : 禽畜栏
         */

        private String kitchenExhaust;
        private String kitchenFuel;
        private String drinkingWater;
        private String toilet;
        private String livestockBar;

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
            // The label written here is LivingEnvironment without the In prefix, so the outer
            // toString shows livingEnvironment=LivingEnvironment{...}, and log searches need that
            // spelling.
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
     * Measurements are boxed numbers, so each may be null; no unit or range is enforced here.
     */
    public class InPhysiologicalIndex implements Serializable{

        private Double height;

        private Double weight;

        /**
         * Stored as given, not computed from height and weight, so the caller keeps the three
         * consistent.
         */
        private Double bmi;

        /**
         * Text set separately from bmi; nothing here derives it from the number.
         */
        private String bmiAnalysis;

        private Double waist;

        private Double hip;

        /**
         * Integer, unlike the Double measurements, so a fractional reading must be rounded or
         * truncated by the caller before it can be stored.
         */
        private Integer systolic;

        private Integer diastolic;

        /**血糖*/
        private Double bloodSugar;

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
            // Numbers print through Double.toString, so a weight set to 65 appears as weight=65.0;
            // only bmiAnalysis is quoted.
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

    /**
     * Each section is concatenated, which calls its toString, and a null section prints as null
     * rather than throwing. Location goes through Arrays.toString, so an array holding 1.5 and 2.0
     * prints as [1.5, 2.0], and guardianInfo uses the list's own toString.
     */
    @Override
    public String toString() {
        return "InArchivesInfo{" +
                "location=" + Arrays.toString(location) +
                ", peopleInfo=" + peopleInfo +
                ", allergyExposed=" + allergyExposed +
                ", pastHistory=" + pastHistory +
                ", familyHistory=" + familyHistory +
                ", geneticDisability=" + geneticDisability +
                ", livingEnvironment=" + livingEnvironment +
                ", complication=" + complication +
                ", lifeStyle=" + lifeStyle +
                ", physiologicalIndex=" + physiologicalIndex +
                ", guardianInfo=" + guardianInfo +
                '}';
    }

    /**
     * Three free-text Strings for drug allergy, other exposure and exposure history, each stored
     * as sent.
     */
    public class InAllergyExposed implements Serializable{
        /**药物过敏提示*/

        private String drugAllergy;

        /**其他暴露史提示*/
        private String otherAllergy;

        /**暴露史*/
        private String exposed;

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
            // Each value is quoted, so unset fields print as 'null'.
            return "InAllergyExposed{" +
                    "drugAllergy='" + drugAllergy + '\'' +
                    ", otherAllergy='" + otherAllergy + '\'' +
                    ", exposed='" + exposed + '\'' +
                    '}';
        }
    }
}

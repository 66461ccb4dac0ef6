/*
 * Groups one resident's health archive into section objects: personal info, allergy and exposure,
 * past, family and genetic history, living environment, complications, lifestyle and physiological
 * measures, plus a guardian list and a coordinate pair. Every field except location starts as an
 * empty instance, so a new archive can be filled through its getters without null checks; location
 * stays null until set. The section types are non-static inner classes, so each instance carries a
 * hidden reference to the archive that created it and must be built from one, as in archive.new
 * OutPastHistory(). Getters return live objects and setters swap references without copying or
 * validation.
 */
package com.telvevio.dhcontrol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Java serialization writes the whole object graph, including every section and the guardian list,
 * so writeObject succeeds only if each reachable field type is itself serializable.
 */
public class OutArchivesInfo implements Serializable {

	//个人信息
	private OutPeopleInfo peopleInfo = new OutPeopleInfo();
	//过敏和接触史
	private OutAllergyExposed allergyExposed = new OutAllergyExposed();
	//既往史
	private OutPastHistory pastHistory = new OutPastHistory();
	//家族史
	private OutFamilyHistory familyHistory = new OutFamilyHistory();
	//遗传病和残疾
	private OutGeneticDisability geneticDisability = new OutGeneticDisability();
	//居住环境
	private OutLivingEnvironment livingEnvironment = new OutLivingEnvironment();
	//并发症
	private OutComplication complication = new OutComplication();
	//生活方式
	private OutLifeStyle lifeStyle = new OutLifeStyle();
	//生理指标
	private OutPhysiologicalIndex physiologicalIndex = new OutPhysiologicalIndex();
	//监护人信息
	private List<OutGuardianInfo> guardianInfo = new ArrayList<OutGuardianInfo>();
	//地理标记，经、纬度
	private Double location[];

	/**
	 * Returns the object held by the archive, so setting values on it edits this archive. It stays
	 * non-null unless setPeopleInfo is given null.
	 */
	public OutPeopleInfo getPeopleInfo() {
		return peopleInfo;
	}

	/**
	 * Swaps the reference. A null passed here makes later getPeopleInfo calls return null and
	 * makes toString print peopleInfo=null.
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

	/**
	 * Like the other section getters, this returns the live section. A caller that mutates it
	 * changes this archive, and one that needs an independent copy must build it.
	 */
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
	 * Returns the live list, so adding guardians through this getter adds them to the archive.
	 */
	public List<OutGuardianInfo> getGuardianInfo() {
		return guardianInfo;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list also show
	 * here.
	 */
	public void setGuardianInfo(List<OutGuardianInfo> guardianInfo) {
		this.guardianInfo = guardianInfo;
	}

	/**
	 * Null on a new archive, since no initializer sets the field. Per the field comment, index 0
	 * holds longitude and index 1 latitude. The array length is never checked.
	 */
	public Double[] getLocation() {
		return location;
	}

	/**
	 * Keeps the caller's array rather than a copy, so writing into that array afterwards changes
	 * this archive's location.
	 */
	public void setLocation(Double[] location) {
		this.location = location;
	}

	/**
	 * Three free-text strings. As an inner class, it can only be created from an archive instance;
	 * the field initializer above does this implicitly through this.
	 */
	public class OutAllergyExposed implements Serializable {
		//药物过敏史
		private String drugAllergy;
		//其他过敏史
		private String otherAllergy;
		//暴露史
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
			return "OutAllergyExposed{" +
					"drugAllergy='" + drugAllergy + '\'' +
					", otherAllergy='" + otherAllergy + '\'' +
					", exposed='" + exposed + '\'' +
					'}';
		}
	}

	/**
	 * Pairs the Integer flags disease, surgery, trauma and blood with strings describing them.
	 * Nothing here keeps a flag and its text in agreement. diseaseTime is a plain string and is
	 * never parsed as a date.
	 */
	public class OutPastHistory implements Serializable {
		//	既往病史
		private Integer disease;
		//	既往病史时间
		private String diseaseTime;
		//	恶性肿瘤
		private String malignantTumor;
		//	职业病
		private String occupationalDisease;
		//	其他病史
		private String otherDisease;
		//	手术史
		private Integer surgery;
		//	手术内容
		private String surgeryContent;
		//	外伤史
		private Integer trauma;
		//	外伤内容
		private String traumaContent;
		//	输血史
		private Integer blood;
		//	输血内容
		private String bloodContent;

		/**
		 * An Integer rather than text, so callers compare codes here, while malignantTumor,
		 * occupationalDisease and otherDisease carry the descriptive strings.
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

	/**
	 * For each relative group, holds a disease string and a separate other-disease string. The bas
	 * pair is the one commented as siblings. The two strings of a pair are never merged or
	 * cross-checked.
	 */
	public class OutFamilyHistory implements Serializable {
		//父亲疾病
		private String fatherDisease;
		//父亲其他疾病
		private String fatherOtherDisease;
		//母亲疾病
		private String motherDisease;
		//母亲其他疾病
		private String motherOtherDisease;
		//兄弟姐妹疾病
		private String basDisease;
		//兄弟姐妹其他疾病
		private String basOtherDisease;
		//子女疾病
		private String childrenDisease;
		//子女其他疾病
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

	/**
	 * The Integer flags genetic and disability each sit beside a content string, and
	 * otherDisability is a third, independent string.
	 */
	public class OutGeneticDisability implements Serializable {
		//遗传病史
		private Integer genetic;
		//遗传病内容
		private String geneticContent;
		//残疾史
		private Integer disability;
		//残疾内容
		private String disabilityContent;
		//其他残疾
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

		/**
		 * The output begins with the label InGeneticDisability rather than the class name, so log
		 * searches for this section must use that label.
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
	 * Five independent strings, one per household item. No allowed values are enforced here.
	 */
	public class OutLivingEnvironment implements Serializable {
		//	厨房排风设施
		private String kitchenExhaust;
		//	燃料类型
		private String kitchenFuel;
		//	饮水
		private String drinkingWater;
		//	厕所
		private String toilet;
		//	禽畜栏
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

		/**
		 * The output label is LivingEnvironment, without the Out prefix used by the class name.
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
	 * One string holds all complications together. This class does not split it into items or
	 * check its format.
	 */
	public class OutComplication implements Serializable {
		//	多种并发症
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

	/**
	 * Status values are kept as strings, not numeric codes, so comparisons by callers are string
	 * comparisons.
	 */
	public class OutLifeStyle implements Serializable {
		//	吸烟史状态
		private String smokingStatus;
		//	饮酒史状态
		private String drinkingStatus;
		//	体育锻炼
		private String exercise;
		//	饮食习惯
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
			return "OutLifeStyle{" +
					"smokingStatus='" + smokingStatus + '\'' +
					", drinkingStatus='" + drinkingStatus + '\'' +
					", exercise='" + exercise + '\'' +
					", eatingHabits='" + eatingHabits + '\'' +
					'}';
		}
	}

	/**
	 * bmi and bmiAnalysis are stored as given and are not computed from height and weight. With
	 * the usual kg/m² formula, height 170 and weight 65 give 65 / 1.70² ≈ 22.5, but only a caller
	 * that does this computation gets that value.
	 */
	public class OutPhysiologicalIndex implements Serializable {

		//	身高cm
		private Double height;
		//	体重
		private Double weight;
		//	体质指数
		private Double bmi;
		//	体质指数分析
		private String bmiAnalysis;
		//	腰围cm
		private Double waist;
		//	臀围cm
		private Double hip;
		//	血压 收缩压
		private Integer systolic;
		//	血压 舒张压
		private Integer diastolic;
		//  血糖
		private Double bloodSugar;

		/**
		 * In centimetres per the field comment, so it must be divided by 100 before use in a
		 * metre-based BMI, e.g. 170 becomes 1.70.
		 */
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

		/**
		 * Stored apart from the activity form's own systolic and diastolic fields. Nothing links
		 * the two, and no range check is made here.
		 */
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

		/**
		 * A Double with no unit stated in this class, and null until set.
		 */
		public Double getBloodSugar() {
			return bloodSugar;
		}

		public void setBloodSugar(Double bloodSugar) {
			this.bloodSugar = bloodSugar;
		}

		@Override
		public String toString() {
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

	/**
	 * Each section prints through its own toString, and guardians print through List.toString, so
	 * the output nests. A section set to null prints as null. Arrays.toString prints null for an
	 * unset location rather than throwing, and a set location prints with brackets, e.g. [116.4,
	 * 39.9].
	 */
	@Override
	public String toString() {
		return "OutArchivesInfo{" +
				"peopleInfo=" + peopleInfo +
				", allergyExposed=" + allergyExposed +
				", pastHistory=" + pastHistory +
				", familyHistory=" + familyHistory +
				", geneticDisability=" + geneticDisability +
				", livingEnvironment=" + livingEnvironment +
				", complication=" + complication +
				", lifeStyle=" + lifeStyle +
				", physiologicalIndex=" + physiologicalIndex +
				", guardianInfo=" + guardianInfo +
				", location=" + Arrays.toString(location) +
				'}';
	}
}

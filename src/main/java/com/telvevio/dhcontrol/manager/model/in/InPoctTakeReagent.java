/*
 * Links one reagent in an order to its name, a type string, its reading data and its project list;
 * InPoctTake keeps a list of these.
 */
package com.telvevio.dhcontrol.manager.model.in;

import java.util.ArrayList;
import java.util.List;

public class InPoctTakeReagent {

	private String reagentId;//试剂id
	private String reagentName;//试剂名称
	private String reagentSimple;//试剂类型(用于查价)
	/**
	 * Stays null until set, because only reagentProjectList gets a default; check it before use.
	 */
	private InPoctData poctData;
	/**
	 * Starts empty, and the getter returns it live, so entries may be added in place.
	 */
	private List<InPoctTakeProject> reagentProjectList = new ArrayList<>(); //试剂项目集合

	public String getReagentId() {
		return reagentId;
	}

	public void setReagentId(String reagentId) {
		this.reagentId = reagentId;
	}

	public InPoctData getPoctData() {
		return poctData;
	}

	public void setPoctData(InPoctData poctData) {
		this.poctData = poctData;
	}

	public String getReagentSimple() {
		return reagentSimple;
	}

	public void setReagentSimple(String reagentSimple) {
		this.reagentSimple = reagentSimple;
	}

	public String getReagentName() {
		return reagentName;
	}

	public void setReagentName(String reagentName) {
		this.reagentName = reagentName;
	}

	public List<InPoctTakeProject> getReagentProjectList() {
		return reagentProjectList;
	}

	public void setReagentProjectList(List<InPoctTakeProject> reagentProjectList) {
		this.reagentProjectList = reagentProjectList;
	}


}

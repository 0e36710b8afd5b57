/*
 * Maps one <record> of a new-project activity list reply: a job id, the project, its root activity
 * and a list of NewProjectActivity entries, each read by Simple XML from its own optional element.
 * Absent elements leave references null and editAllowed false, and NewProjectActListResponse
 * carries the record.
 */
package com.sollazo.imanage.xml.response.newproject;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class NewProjectActListRecord implements Serializable
{

    public NewProjectActListRecord()
    {
    }

    @Element(name = "jobId", required = false)
    private String jobId;
    @Element(name = "project", required = false)
    private NewProjectProRecord project;
    @Element(name = "rootActivity", required = false)
    private NewProjectRootActivity rootActivity;
    /**
     * The element name is spelled activitys and must stay so to match the XML; without inline,
     * Simple expects a wrapping <activitys> element, and when it is missing the field stays null,
     * not empty.
     */
    @ElementList(name = "activitys", required = false)
    private List<NewProjectActivity> activitys;
    @Element(name = "editAllowed", required = false)
    private boolean editAllowed;
    
    public String getJobId()
    {
        return jobId;
    }

    public void setJobId(String jobId)
    {
        this.jobId = jobId;
    }

    public NewProjectProRecord getProject()
    {
        return project;
    }

    public void setProject(NewProjectProRecord project)
    {
        this.project = project;
    }

    public NewProjectRootActivity getRootActivity()
    {
        return rootActivity;
    }

    public void setRootActivity(NewProjectRootActivity rootActivity)
    {
        this.rootActivity = rootActivity;
    }

    public List<NewProjectActivity> getActivitys()
    {
        return activitys;
    }

    public void setActivitys(List<NewProjectActivity> activitys)
    {
        this.activitys = activitys;
    }

    public boolean getEditAllowed()
    {
        return editAllowed;
    }

    public void setEditAllowed(boolean editAllowed)
    {
        this.editAllowed = editAllowed;
    }

	
}

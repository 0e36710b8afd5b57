/*
 * Builds the reqValue XML for listing social sharing posts, adding optional filter elements to the
 * list-request base. Simple XML writes only the four annotated fields. The client, strategy,
 * project and link-type-permission fields hold values on the object alone and never reach the XML.
 */
package com.sollazo.imanage.xml.request.sharing;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SocialSharingListRequest extends XmlListRequest {

    /**
     * onlyCurrentUser is a String rather than a boolean, so the exact text set here is what goes
     * out, with no normalizing.
     */
    @Element(name = "onlyCurrentUser", required = false)
    private String _onlyCurrentUser;

    /**
     * The three id filters are single strings sent as set; an empty string still yields an empty
     * element, while null omits it.
     */
    @Element(name = "clientIds", required = false)
    private String _clientIds;

    @Element(name = "strategyIds", required = false)
    private String _strategyIds;

    @Element(name = "projectIds", required = false)
    private String _projectIds;

    private String _client;

    private String _strategy;

    private String _project;

    /**
     * Like client, strategy and project, this value lives only in memory; getLinkTypePermissions
     * returns it but it is never serialized.
     */
    private String _linkTypePermissions;

    public String getOnlyCurrentUser() {
        return _onlyCurrentUser;
    }

    public void setOnlyCurrentUser(String value) {
        _onlyCurrentUser = value;
    }

    public String getClientIds() {
        return _clientIds;
    }

    public void setClientIds(String value) {
        _clientIds = value;
    }

    public String getStrategyIds() {
        return _strategyIds;
    }

    public void setStrategyIds(String value) {
        _strategyIds = value;
    }

    public String getProjectIds() {
        return _projectIds;
    }

    public void setProjectIds(String value) {
        _projectIds = value;
    }

    public String getLinkTypePermissions() {
        return _linkTypePermissions;
    }

    public void setLinkTypePermissions(String value) {
        _linkTypePermissions = value;
    }

    public String getClient() {
        return _client;
    }

    public void setClient(String value) {
        _client = value;
    }

    public String getStrategy() {
        return _strategy;
    }

    public void setStrategy(String value) {
        _strategy = value;
    }

    public String getProject() {
        return _project;
    }

    public void setProject(String value) {
        _project = value;
    }
}

<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the Norvora JMX statistics XML (STATS/MBEAN/ATTR/VALUE) as HTML. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/STATS">
    <html>
      <head>
        <title>Norvora JMX statistics</title>
        <style type="text/css">
          body { font-family: sans-serif; font-size: 12px; }
          table { border-collapse: collapse; margin: 4px 0 12px 0; }
          th, td { border: 1px solid #999; padding: 2px 6px; text-align: left; }
          th { background: #ddd; }
          h2 { background: #336; color: #fff; padding: 4px; }
        </style>
      </head>
      <body>
        <h1>Norvora JMX statistics</h1>
        <ul>
          <xsl:for-each select="MBEAN">
            <li><a href="#mbean{position()}"><xsl:value-of select="@NAME"/></a></li>
          </xsl:for-each>
        </ul>
        <xsl:apply-templates select="MBEAN"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="MBEAN">
    <h2 id="mbean{position()}"><xsl:value-of select="@NAME"/></h2>
    <xsl:apply-templates select="ATTR"/>
  </xsl:template>

  <xsl:template match="ATTR">
    <h3><xsl:value-of select="@NAME"/> <small> (<xsl:value-of select="@TYPE"/>)</small></h3>
    <xsl:apply-templates select="VALUE"/>
  </xsl:template>

  <xsl:template match="VALUE">
    <xsl:choose>
      <xsl:when test="TD"><xsl:apply-templates select="TD"/></xsl:when>
      <xsl:when test="CD"><xsl:apply-templates select="CD" mode="pairs"/></xsl:when>
      <xsl:otherwise><pre><xsl:value-of select="."/></pre></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="TD">
    <table>
      <tr>
        <xsl:for-each select="CD[1]/CDITEM">
          <th><xsl:value-of select="@NAME"/></th>
        </xsl:for-each>
      </tr>
      <xsl:for-each select="CD">
        <tr>
          <xsl:for-each select="CDITEM">
            <td><xsl:value-of select="."/></td>
          </xsl:for-each>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <xsl:template match="CD" mode="pairs">
    <table>
      <xsl:for-each select="CDITEM">
        <tr><th><xsl:value-of select="@NAME"/></th><td><xsl:value-of select="."/></td></tr>
      </xsl:for-each>
    </table>
  </xsl:template>
</xsl:stylesheet>
